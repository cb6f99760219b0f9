/*
 * Callbacks from loadFile: progress percentage, saved file path, or failure.
 */
package com.pridatra.talkypen.manager;

public interface OnDownloadFinishListener {
    void onDownloadFinish(String filePath);
    void onDownloadError(Throwable e);
    void onProgress(int progress);
}
