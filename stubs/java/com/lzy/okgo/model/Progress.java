// Stand-in for the unserved OkGo library: a download's progress as OkServer reports it.
package com.lzy.okgo.model;

/**
 * Bytes written so far and the total from Content-Length (0 when the server sent none).
 */
public class Progress {

    public long currentSize;
    public long totalSize;
}
