// Stand-in for the unserved OkServer library: starts downloads as DownloadTasks.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class OkDownload {

    /**
     * A new task for request, known by tag; nothing runs until its start().
     */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        return new DownloadTask(tag, request);
    }
}
