/*
 * Downloads one url to a file with the FileDownloader library and reports the outcome to the
 * caller. loadFile checks connectivity and the url, then starts a task whose listener shows an
 * optional ProgressDialog while the task is pending and dismisses it on completion or error.
 * Progress, the saved path and failures go to an optional OnDownloadFinishListener. Without a
 * listener, a completed file is opened through openFile.
 */
package com.pridatra.talkypen.manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.pridatra.talkypen.utils.FileUtil;
import com.pridatra.talkypen.utils.NetUtil;
import com.pridatra.talkypen.utils.ToastUtil;

import java.io.File;

public class DownloadManager {

    /**
     * Returns at once, and the result arrives later through the listener callbacks. The file is
     * written to targetDir plus the platform separator plus fileName, so both must be non-null for
     * concat to work.
     */
    public static void loadFile(final Context context, final String loadUrl, String targetDir, String fileName, final ProgressDialog mProgressDialog, final OnDownloadFinishListener onDownloadFinishListener) {

        if (!NetUtil.isConnected(context)) {
            ToastUtil.showShort(context, "网络异常，无法下载");
            return;
        }
        if (TextUtils.isEmpty(loadUrl)) {
            ToastUtil.showShort(context, "下载地址有误，暂时无法下载");
            return;
        }

        // Forced re-download fetches the url again even when the target file already exists. The
        // identity Accept-Encoding asks the server not to compress the body.
        FileDownloader
                .getImpl()
                .create(loadUrl)
                .setForceReDownload(true)
                .addHeader("Accept-Encoding", "identity")
                .setPath(targetDir.concat(File.separator).concat(fileName))
                .setListener(new FileDownloadListener() {

                    // The dialog appears once the task is queued, before any bytes arrive.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (mProgressDialog != null) {
                            mProgressDialog.show();
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Example: 512 of 2048 bytes reports 25. An unknown total (0 or -1) reports
                        // nothing.
                        if (onDownloadFinishListener != null && totalBytes > 0) {
                            // computed in long so large files do not overflow
                            onDownloadFinishListener.onProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    // A listener receives the finished path in place of the automatic open. With
                    // no listener, the file is opened directly.
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }

                        String targetFilePath = task.getTargetFilePath();
                        if (onDownloadFinishListener != null) {
                            onDownloadFinishListener.onDownloadFinish(targetFilePath);
                        } else {
                            openFile(context, targetFilePath);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    // The dialog is closed on failure as well as on success. Without a listener
                    // the error is not reported to the caller.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (onDownloadFinishListener != null) {
                            onDownloadFinishListener.onDownloadError(e);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }
                }).start();

    }

    /**
     * An empty path shows a toast instead of opening a file.
     */
    private static void openFile(Context context, String targetFilePath) {
        if (TextUtils.isEmpty(targetFilePath)) {
            ToastUtil.showShort(context, "文件地址错误");
            return;
        }
        FileUtil.openFile(context, new File(targetFilePath));
    }
}
