package com.pridatra.talkypen.utils;

import java.io.File;

/**
 * Stages of an HttpUtils.downloadFile download, delivered on the main thread. onProgress gets a
 * percentage (0 to 100).
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(float progress);

    void onFinish(File file);

    void onError(String errorMsg);

    void onRemove();
}
