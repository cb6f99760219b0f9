// Stand-in for the unserved OkServer library: one download written into a folder with progress.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Streams the reply of a 2xx request into folder/fileName (the name defaults to the URL's last
 * segment), reporting onStart, onProgress at each whole percent of Content-Length, then onFinish or
 * onError to every registered listener. Tasks are kept in memory only.
 */
public class DownloadTask {

    private final String tag;
    private final Request<File, ? extends Request> request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private String folder;
    private String fileName;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.tag = tag;
        this.request = request;
    }

    /**
     * Nothing is stored beyond this process.
     */
    public DownloadTask save() {
        // Returns the task without storing anything, unlike OkServer, whose save records the
        // task's progress in its database so the task can be restored later.
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            // Adds the listener to a list, so the same listener or tag can be registered twice and
            // get each event twice; OkServer keys listeners by their tag, so a later one replaces
            // an earlier one.
            listeners.add(listener);
        }
        return this;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void start() {
        post(Event.START, new Progress(), null);
        request.newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(Event.ERROR, new Progress(), null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Progress progress = new Progress();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = download(response, progress);
                    post(Event.FINISH, snapshot(progress), file);
                } catch (IOException e) {
                    post(Event.ERROR, snapshot(progress), null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private File download(okhttp3.Response response, Progress progress) throws IOException {
        File file = FileCallback.targetFile(response, folder, fileName);
        progress.totalSize = Math.max(response.body().contentLength(), 0);
        long lastPercent = -1;
        // Always writes the file from its first byte with no Range header, unlike OkServer, which
        // resumes a partly downloaded file.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                if (progress.totalSize > 0) {
                    long percent = progress.currentSize * 100 / progress.totalSize;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(Event.PROGRESS, snapshot(progress), null);
                    }
                }
            }
        }
        return file;
    }

    private static Progress snapshot(Progress progress) {
        Progress copy = new Progress();
        copy.currentSize = progress.currentSize;
        copy.totalSize = progress.totalSize;
        return copy;
    }

    private enum Event { START, PROGRESS, FINISH, ERROR }

    private void post(final Event event, final Progress progress, final File file) {
        OkGo.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    switch (event) {
                        case START:
                            listener.onStart(progress);
                            break;
                        case PROGRESS:
                            listener.onProgress(progress);
                            break;
                        case FINISH:
                            listener.onFinish(file, progress);
                            break;
                        default:
                            listener.onError(progress);
                            break;
                    }
                }
            }
        });
    }
}
