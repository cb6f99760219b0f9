/*
 * Wraps OkGo to send GET, POST, PUT and DELETE requests and to download files. Each reply reaches
 * the caller as a String through HttpRequestCallback, and downloads report their events through
 * DownloadCallback. Headers, one upload file and a JSON body sit in static fields shared by every
 * caller, and getInstance empties them. The call order is therefore getInstance, then header,
 * setHeader, setFiles or setJson, then the request method. Each request merges its parameters into
 * a fresh map, attaches the shared state and is tagged so removeRequestFromTag can cancel it.
 */
package com.pridatra.talkypen.utils;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtils {

    /**
     * Headers added to every request. The field may hold the very map passed to setHeader, so when
     * getInstance clears it, that caller's map is cleared too.
     */
    private static Map<String, String> headerParams;
    /**
     * Files to upload with the next POST, PUT or DELETE. setFiles keeps this list at one entry.
     */
    private static List<File> filesList;
    /**
     * JSON body for the next POST, PUT or DELETE. getInstance resets it to "".
     */
    private static String jsonString;
    /**
     * Passed to onError when a reply arrives but its body is missing or blank.
     */
    private final String dataErrorMsg = "数据返回异常";
    /**
     * Passed to onError when a request fails and the server sent no body text.
     */
    private final String httpdataErrorMsg = "当前网络不佳,请检查网络";
    private HttpUtils() {

    }

    private static HttpUtils httpUtils;

    /**
     * Creates the single instance lazily with double-checked locking. It then resets the shared
     * header, file and JSON state so nothing from an earlier request is carried into the next one.
     * Because the reset happens here, that state must be set after this call and before the
     * request call.
     */
    public static HttpUtils getInstance() {

        if (httpUtils == null) {
            synchronized (HttpUtils.class) {
                if (httpUtils == null) {
                    httpUtils = new HttpUtils();
                }
            }
        }
        if (headerParams != null && headerParams.size() > 0) {
            headerParams.clear();
        }
        if (filesList != null && filesList.size() > 0) {
            filesList.clear();
        }
        if (!TextUtils.isEmpty(jsonString)) {
            jsonString = "";
        }
        return httpUtils;
    }


    private void getRequest(final String url, final String tag, final HttpRequestCallback requestCallback) {

        GetRequest getRequest = OkGo.get(url).tag(tag);

        //request
        disposeGetRequest(requestCallback, getRequest, tag);

    }


    /**
     * Builds the query string from a fresh map, so the caller's map is never changed. A null
     * params map sends no query parameters.
     */
    private void getRequest(final String url, final String tag, final Map<String, String> params, final HttpRequestCallback requestCallback) {

        GetRequest getRequest = OkGo.get(url).tag(tag);

        Map<String, String> newParams = getDefaultParams();

        if (params != null) {
            newParams.putAll(params);
        }

        if (newParams.size() > 0) {
            for (Map.Entry<String, String> entrys : newParams.entrySet()) {
                getRequest.params(entrys.getKey(), entrys.getValue());
            }
        }
        //request
        disposeGetRequest(requestCallback, getRequest, tag);
    }
    /**
     * Adds the shared headers and runs the GET. Unlike the other verbs, GET reports an empty or
     * all-blank body as dataErrorMsg even when the HTTP code is 200.
     */
    private void disposeGetRequest( final HttpRequestCallback requestCallback, GetRequest<String> getRequest, final String tag) {

        if (headerParams != null && headerParams.size()>0) {
            for (Map.Entry<String, String> entrys : headerParams.entrySet()) {
                getRequest.headers(entrys.getKey(), entrys.getValue());
            }
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response != null) {
                        String result = response.body();
                        // Example: a body of "  " trims to "" and goes to onError. Any other text
                        // goes to onSuccess unparsed.
                        if (TextUtils.isEmpty(result.trim())) {
                            requestCallback.onError(dataErrorMsg);

                        } else {
                            requestCallback.onSuccess(result);
                        }

                    } else {
                        requestCallback.onError(dataErrorMsg);

                    }

                } catch (Exception e) {

                }


            }

            // Failure path. The server's body text is passed on when present, so callers receive
            // either that text or httpdataErrorMsg.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                try {
                    String errorMsg=response.body();

                    if(TextUtils.isEmpty(errorMsg)){
                        requestCallback.onError(httpdataErrorMsg);
                    }else{
                        requestCallback.onError(errorMsg);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * The map passed here becomes query parameters, not headers. Headers come only from header or
     * setHeader.
     */
    public void get(final String url,final String tag, final Map<String,String> headerParams, final HttpRequestCallback httpRequestCallback) {

        getRequest(url,tag, headerParams,httpRequestCallback);

    }


    /**
     * For any tag other than "xdd-login", the stored userId, appToken and account are written into
     * params. These replace caller values under the same keys, so params must be a non-null,
     * modifiable map for those calls.
     */
    public void post(final String url, final String tag, final Map<String, String> params, final HttpRequestCallback requestCallback) {
        /**判断是否是登录请求*/
        if (!"xdd-login".equals(tag)){
            params.put("userId", SharePreferenceUtil.getString("userId",""));
            params.put("appToken",SharePreferenceUtil.getString("appToken",""));
            params.put("account",SharePreferenceUtil.getString("account",""));
        }
        postRequest(url, tag, params, requestCallback);

    }

    public void delete(String url, String tag, Map<String,String> params, HttpRequestCallback requestCallback){
        deleteRequest(url,tag, params, requestCallback);
    }

    public void put(String url, String tag, Map<String,String> params, HttpRequestCallback requestCallback){
        putRequest(url,tag, params, requestCallback);
    }

    /**
     * Sends merged form parameters, the shared headers, the shared file and the JSON body as a
     * PUT. Reply handling is the same as postRequest.
     */
    private void putRequest(String url, final String tag, Map<String,String> params,final HttpRequestCallback requestCallback) {

        PutRequest putRequest = OkGo.put(url).tag(tag);


        Map<String, String> postParams = getDefaultParams();
        if (params != null) {
            postParams.putAll(params);
        }

        if (postParams.size() > 0) {
            for (Map.Entry<String, String> entrys : postParams.entrySet()) {
                putRequest.params(entrys.getKey(), entrys.getValue());
            }
        }

        if (headerParams != null && headerParams.size()>0) {
            for (Map.Entry<String, String> entrys : headerParams.entrySet()) {
                putRequest.headers(entrys.getKey(), entrys.getValue());
            }
        }

        // A single file goes under the field name "file". Several files would go under "file0",
        // "file1" and so on.
        if (filesList != null && filesList.size() > 0) {
            if (filesList.size() == 1) {
                putRequest.params("file", filesList.get(0));
            } else {
                for (int i = 0; i < filesList.size(); i++) {
                    putRequest.params("file" + i, filesList.get(i));
                }
            }
        }
        // A non-empty string set by setJson is sent through OkGo's upJson.
        if (!TextUtils.isEmpty(jsonString)) {
            putRequest.upJson(jsonString);
        }
        putRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    int code = response.code();
                    if (response != null) {
                        String result = response.body();
                        // An empty body counts as success only for HTTP 200, and the caller then
                        // gets the literal "code=200" instead of data. For example, a 204 reply
                        // with no body reaches onError with dataErrorMsg.
                        if (TextUtils.isEmpty(result.trim())) {
                            if (200 == code) {
                                requestCallback.onSuccess("code=200");
                            } else {
                                requestCallback.onError(dataErrorMsg);
                            }
                        } else {
                            requestCallback.onSuccess(result);
                        }

                    } else {
                        requestCallback.onError(dataErrorMsg);
                    }

                } catch (Exception e) {

                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                try {
                    String result=response.body();
                    if(TextUtils.isEmpty(result)){
                        requestCallback.onError(httpdataErrorMsg);
                    }else{
                        requestCallback.onError(result);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Builds the request the same way as putRequest but sends it as a DELETE, so params, headers,
     * file and JSON body all travel with it.
     */
    private void deleteRequest(String url,final String tag, Map<String,String> params, final HttpRequestCallback requestCallback) {

        DeleteRequest deleteRequest = OkGo.delete(url).tag(tag);

        Map<String, String> deleteParams = getDefaultParams();
        if (params != null) {
            deleteParams.putAll(params);
        }

        if (deleteParams.size() > 0) {
            for (Map.Entry<String, String> entrys : deleteParams.entrySet()) {
                deleteRequest.params(entrys.getKey(), entrys.getValue());
            }
        }

        if (headerParams != null && headerParams.size()>0) {
            for (Map.Entry<String, String> entrys : headerParams.entrySet()) {
                deleteRequest.headers(entrys.getKey(), entrys.getValue());
            }
        }

        if (filesList != null && filesList.size() > 0) {
            if (filesList.size() == 1) {
                deleteRequest.params("file", filesList.get(0));
            } else {
                for (int i = 0; i < filesList.size(); i++) {
                    deleteRequest.params("file" + i, filesList.get(i));
                }
            }
        }
        if (!TextUtils.isEmpty(jsonString)) {
            deleteRequest.upJson(jsonString);
        }
        deleteRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {


                    int code = response.code();


                    if (response != null) {
                        String result = response.body();

                        if (TextUtils.isEmpty(result.trim())) {
                            if (200 == code) {
                                requestCallback.onSuccess("code=200");

                            } else {
                                requestCallback.onError(dataErrorMsg);
                            }
                        } else {
                            requestCallback.onSuccess(result);
                        }
                    } else {
                        requestCallback.onError(dataErrorMsg);
                    }

                } catch (Exception e) {

                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                try {
                    String result=response.body();

                    if(TextUtils.isEmpty(result)){
                        requestCallback.onError(httpdataErrorMsg);
                    }else{
                        requestCallback.onError(result);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Builds the POST from merged form params, the shared headers, the upload file and the JSON
     * body. A non-blank reply body goes to onSuccess. A blank body goes to onSuccess("code=200")
     * for HTTP 200 and to onError otherwise. Failures pass on the body text or httpdataErrorMsg.
     */
    private void postRequest(final String url,final String tag,Map<String, String> params,final HttpRequestCallback requestCallback) {

        PostRequest postRequest = OkGo.post(url).tag(tag);



        Map<String, String> postParams = getDefaultParams();

        if (params != null) {
            postParams.putAll(params);
        }

        if (postParams.size() > 0) {
            for (Map.Entry<String, String> entrys : postParams.entrySet()) {
                postRequest.params(entrys.getKey(), entrys.getValue());
            }
        }

        if (headerParams != null && headerParams.size()>0) {
            for (Map.Entry<String, String> entrys : headerParams.entrySet()) {
                postRequest.headers(entrys.getKey(), entrys.getValue());
            }
        }

        if (filesList != null && filesList.size() > 0) {

            if (filesList.size() == 1) {
                postRequest.params("file", filesList.get(0));
            } else {
                for (int i = 0; i < filesList.size(); i++) {
                    postRequest.params("file" + i, filesList.get(i));
                }
            }
        }
        if (!TextUtils.isEmpty(jsonString)) {
            postRequest.upJson(jsonString);
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {


                    int code = response.code();


                    if (response != null) {
                        String result = response.body();

                        if (TextUtils.isEmpty(result.trim())) {
                            if (200 == code) {
                                requestCallback.onSuccess("code=200");

                            } else {
                                requestCallback.onError(dataErrorMsg);

                            }
                        } else {
                            requestCallback.onSuccess(result);

                        }
                    } else {
                        requestCallback.onError(dataErrorMsg);


                    }

                } catch (Exception e) {

                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                try {
                    String result=response.body();
                    if(TextUtils.isEmpty(result)){
                        requestCallback.onError(httpdataErrorMsg);
                    }else{
                        requestCallback.onError(result);
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Type "downLoadWithId" uses a direct, tagged OkGo call. Any other value, including null,
     * hands the request to OkDownload.
     */
    public void downloadFile(String url, String targetDir, String fileName, String tag, String type, DownloadCallback downloadCallback) {
        downloadRequest(url, targetDir, fileName, tag, type, downloadCallback);
    }

    //下载文件
    private void downloadRequest(String url, final String targetDir, final String fileName, final String tag, final String type, final DownloadCallback downloadCallback) {


        // The request is tagged only in the direct mode below, which is what lets
        // removeRequestFromTag cancel it.
        GetRequest<File> downloadRequest = OkGo.get(url);


        if ("downLoadWithId".equals(type)) {
            downloadRequest.tag(tag);
            // The file is written into the folder targetDir under fileName.
            downloadRequest.execute(new FileCallback(targetDir, fileName) {
                        // Set by onError, so the onFinish that follows a failure reports nothing.
                        private boolean failed;

                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            super.onStart(request);
                            try {
                                if (downloadCallback != null) {
                                    downloadCallback.onStart();
                                }
                            } catch (Exception e) {

                            }
                        }

                        // OkGo calls onFinish after both success and failure, which is why the
                        // failed flag is checked here. On success the caller gets a File built
                        // from targetDir and fileName, not the response body.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            try {
                                if (downloadCallback != null && !failed) {
                                    downloadCallback.onFinish(new File(targetDir + "/" + fileName));
                                }
                            } catch (Exception e) {

                            }
                        }

                        // Left empty because completion is reported from onFinish.
                        @Override
                        public void onSuccess(Response<File> response) {


                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            failed = true;
                            try {
                                if (downloadCallback != null) {

                                    downloadCallback.onError("下载失败");
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    );
        } else {
            // OkDownload keys the task by tag, and save() records the task in OkDownload's storage
            // before the listener is registered.
            DownloadTask task = OkDownload.request(tag, downloadRequest).save().register(new DownloadListener(tag) {
                        @Override
                        public void onStart(Progress progress) {
                            try {
                                if (downloadCallback != null) {
                                    downloadCallback.onStart();
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onProgress(Progress progress) {
                            try {
                                long downloadLength = progress.currentSize;
                                long totalLength = progress.totalSize;
                                // A total of zero or less means the size is unknown. No progress
                                // is reported, and the division below can never divide by zero.
                                if (totalLength <= 0) {
                                    return;
                                }
                                if (downloadCallback != null) {
                                    // Gives a whole-number percent, truncated. Example: 1536 of
                                    // 4096 bytes gives 153600 / 4096 = 37.
                                    downloadCallback.onProgress(downloadLength * 100 / totalLength);
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onError(Progress progress) {
                            try {
                                if (downloadCallback != null) {
                                    downloadCallback.onError("下载失败");
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            try {
                                if (downloadCallback != null) {
                                    downloadCallback.onFinish(file);

                                }
                            } catch (Exception e) {

                            }

                        }

                        // Forwarded when OkDownload removes this task.
                        @Override
                        public void onRemove(Progress progress) {
                            try {
                                if (downloadCallback != null) {
                                    downloadCallback.onRemove();
                                }
                            } catch (Exception e) {

                            }

                        }
                    }
            );
            // Folder and name are set after the task is built but before start. An empty fileName
            // leaves the name for OkDownload to choose.
            task.folder(targetDir);
            if (!TextUtils.isEmpty(fileName)) {
                task.fileName(fileName);
            }
            task.start();

        }
    }


    /**
     * Returns a new empty map on every call, so request building never writes into a caller's map.
     */
    private static Map<String, String> getDefaultParams() {
        return new HashMap<>();
    }

    /**
     * Stores the given map itself, not a copy. Later header calls add to it, and getInstance
     * clears it.
     */
    public void setHeader( Map<String, String> headerParams) {
        this.headerParams = headerParams;
    }
    /**
     * Adds one header, creating the map on first use.
     */
    public void header( String key, String value) {
        if (this.headerParams != null) {
            this.headerParams.put(key, value);
            return;
        }
        this.headerParams = new HashMap<>();
        this.headerParams.put(key, value);
    }


    /**
     * Replaces any earlier file, so at most one file is attached per request.
     */
    public void setFiles(File files) {

        if (this.filesList == null) {
            this.filesList = new ArrayList<>();
            this.filesList.add(files);
        } else {
            this.filesList.clear();
            this.filesList.add(files);
        }
    }

    public void setJson(String json) {
        this.jsonString = json;
    }

    /**
     * Behaves the same as post. The file set by setFiles is attached inside postRequest, and the
     * "xdd-login" tag rule still applies.
     */
    public void uploadFiles(String url, final String tag, final Map<String, String> params, final HttpRequestCallback requestCallback) {
        post(url, tag, params, requestCallback);

    }

    // 根据tag移除请求
    public void removeRequestFromTag(String tag) {
        // Cancels every OkGo request carrying this tag, whichever verb sent it.
        OkGo.getInstance().cancelTag(tag);
    }

}
