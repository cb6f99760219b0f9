/*
 * Wraps an OkHttp client in a process-wide singleton that sends form, JSON, multipart and GET
 * requests asynchronously and reports results on the Android main thread. Request methods build a
 * Request, take a client from getOkHttpClient (which adds a logging interceptor), and hand the
 * Call to enqueueCall. enqueueCall calls onBefore, enqueues the call, then posts onError or
 * onResponse followed by onAfter through the main-thread Handler. JSON bodies and multipart
 * Authorization headers carry the payload after AES or ZCAES wraps it as {"msg": ciphertext}.
 * Successful responses also update the shared server-time field from the Date header.
 */
package com.fenbetia.zwsdklib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.fenbetia.zwsdklib.aes.AESOperator;
import com.fenbetia.zwsdklib.utils.ZwLogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ZwOkHttpUtils {

    /**
     * Created lazily by getInstance with double-checked locking; the request methods use this
     * shared instance for their client and enqueueing rather than the instance they are called on.
     */
    private static ZwOkHttpUtils mInstance;
    public static final int CONNECTION_TIME_OUT_DEFAULT = 20000;
    public static final int READ_TIME_OUT_DEFAULT = 60000;
    public static final String REQUEST_STRING_KEY_NAME = "mobile_request_attribute";
    /**
     * Base client; clients derived from it in getOkHttpClient keep its dispatcher, so cancelTag
     * sees their queued and running calls too.
     */
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    /**
     * Epoch milliseconds parsed from the last successful response's Date header; stays 0 until a
     * header parses.
     */
    private long mServiceTime;

    public long getServiceTime() {
        return mServiceTime;
    }

    /**
     * A null client is replaced by a default-built one, so mOkHttpClient is never null afterwards.
     */
    public ZwOkHttpUtils(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            mOkHttpClient = builder.build();
        } else {
            mOkHttpClient = okHttpClient;
        }
        init();
    }

    private void init() {
        // Binding to the main looper lets callbacks be posted to the UI thread whichever thread
        // constructs the instance.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * The client argument only matters on the call that creates the singleton; later calls return
     * the existing instance and ignore it.
     */
    public static ZwOkHttpUtils getInstance(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            synchronized (ZwOkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new ZwOkHttpUtils(okHttpClient);
                }
            }
        }
        return mInstance;
    }

    public static ZwOkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (ZwOkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new ZwOkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    private Handler getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        // Each call builds a fresh client with the logging interceptor appended; newBuilder keeps
        // the base client's dispatcher and connection pool, so these clients share queued and
        // running calls.
        return mOkHttpClient.newBuilder().addInterceptor(interceptor).build();
    }


    /**
     * Logs each request and response with timing, then returns the original response untouched so
     * the caller can still read its body once.
     */
    Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            long  t1 = System.nanoTime();//请求发起的时间
            ZwLogUtils.w("http",String.format("发送请求 %s on %s%n%s",request.url(), chain.connection(),request.headers()));

            Response response = chain.proceed(request);

            long  t2 = System.nanoTime();//收到响应的时间

            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
            //个新的response给应用层处理
            ResponseBody responseBody = response.peekBody(1024*1024);

            // peekBody copies at most 1,048,576 bytes, so longer bodies are logged truncated; the
            // elapsed time divides nanoseconds by 1e6, so 2,500,000 ns prints as 2.5ms.
            ZwLogUtils.w("http",String.format("接收响应: [%s] %n返回json:【%s】 %.1fms%n%s",
                    response.request().url(),
                    responseBody.string(),
                    (t2 - t1) / 1e6d,
                    response.headers()));
            return response;
        }
    };



    /**
     * Cancels both waiting and in-flight calls whose request tag equals tag; tag must be non-null
     * because equals is called on it. A cancelled enqueued call reaches onFailure, so its callback
     * gets onError.
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * In enqueueCall, onBefore runs on the caller's thread before enqueueing; onError or an
     * onResponse overload then runs on the main thread, always followed by onAfter. The String
     * body arrives through onResponse(Object, Object); the Call/Response overload is used only by
     * the file download.
     */
    public abstract static class ZwOkCallBack {
        public abstract void onBefore(Request request,Object tag);

        public abstract void onAfter(Object tag);

        public abstract void onError(Call call, Response response, Exception e,Object tag);


        public abstract void onResponse(Call call,Response response,Object tag);

        public abstract void onResponse(Object response,Object tag) ;
    }


    /**
     * Posts onError then onAfter to the main thread; response is null for network failures and set
     * for error statuses or failed reads.
     */
    private void sendFailResultCallback(final Call call, final Response response,final Exception e, final ZwOkCallBack callback,final Object tag) {
        if (callback == null) return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response,e,tag);
                callback.onAfter(tag);
            }
        });
    }

    /**
     * Used by enqueueCall; the body was already read into a String on the worker thread, so the
     * main thread does no I/O.
     */
    private void sendSuccessResultCallback(final String object, final ZwOkCallBack callback,final Object tag) {
        if (callback == null) return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object,tag);
                callback.onAfter(tag);
            }
        });
    }


    /**
     * Hands the raw Call and Response to the callback; used by the download, whose body has
     * already been written to the file.
     */
    private void sendSuccessResultCallback(final Call call,final Response response, final ZwOkCallBack callback,final Object tag) {
        if (callback == null) return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(call,response,tag);
                callback.onAfter(tag);
            }
        });
    }

    /**
     * Form-encodes every entry of params in ArrayMap index order; null params gives an empty form
     * body.
     */
    private static Request postRequest(Object tag,String url, ArrayMap<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                builder.add(params.keyAt(i), params.valueAt(i));
            }
        }
        return new Request.Builder().tag(tag).url(url).post(builder.build()).build();
    }

    private static Request getRequest(Object tag, String url) {
        return new Request.Builder().tag(tag).url(url).get().build();
    }

    /**
     * Statuses 400 to 599 are errors for every call here; any other status is a success.
     */
    private static boolean isErrorStatus(Response response) {
        return response.code() >= 400 && response.code() <= 599;
    }

    /**
     * A null callback means the call is never enqueued, so a request without a callback is not
     * sent.
     */
    private void enqueueCall(Call call, final ZwOkCallBack finalCallBack, final Object tag) {
        if(finalCallBack==null){
            return;
        }
        finalCallBack.onBefore(call.request(),tag);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZwLogUtils.d("wzg", "IOException="+e.toString());
                sendFailResultCallback(call, null,e,finalCallBack,tag);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Error statuses go to onError, with the error body text as the
                // RuntimeException message. Every other status is treated as success.
                if (isErrorStatus(response)) {
                    try {
                        ZwLogUtils.e("wzg", "onResponse="+response.code());
                        // For example a 404 whose body is "not found" reaches onError with a
                        // RuntimeException whose message is "not found"; a 204 takes the success
                        // path below.
                        sendFailResultCallback(call, response, new RuntimeException(response.body().string()),finalCallBack,tag);
                    } catch (IOException e) {
                        e.printStackTrace();
                        sendFailResultCallback(call, response, e,finalCallBack,tag);
                    }
                    return;
                }
                try {
                    //从响应头获取服务器时间
                    String GMT = response.headers().get("Date");
                    if (!TextUtils.isEmpty(GMT)) {
                        // The English locale is needed because the header uses English day and
                        // month names; a parse failure is only printed and leaves mServiceTime at
                        // its previous value.
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                        try {
                            Date date = sdf.parse(GMT);
                            mServiceTime = date.getTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reading the body as a String consumes and closes it; an exception here turns
                    // the outcome into onError instead of onResponse.
                    String result = response.body().string();
                    sendSuccessResultCallback(result,finalCallBack,tag);
                }catch (Exception e){
                    e.printStackTrace();
                    sendFailResultCallback(call, response, e,finalCallBack,tag);
                }
            }
        });
    }

    /**
     * Sends params as a form POST; the request carries tag so cancelTag can find it.
     */
    public void postFormAsyn(final Object tag, String url, ArrayMap<String, String> params,  final ZwOkCallBack finalCallBack){
        url = setURL(url);
        Request request = postRequest(tag,url,params);
        Call call = getInstance().getOkHttpClient().newCall(request);
        getInstance().enqueueCall(call,finalCallBack,tag);
    }
    /**
     * AES加密
     */
    public static JSONObject AES(JSONObject jsonObject) {
        // Encrypts the whole JSON text and wraps it as {"msg": ciphertext}; when AESOperator
        // reports isLinux every "=" becomes "@". If encryption or put throws, the returned object
        // is empty or lacks msg, and callers still send it.
        ZwLogUtils.e("json="+jsonObject);
        String transcode = "";
        JSONObject SubJSON =new JSONObject();
        try {
            transcode = AESOperator.getInstance().encrypt(jsonObject.toString());
            if(AESOperator.getInstance().isLinux){
                SubJSON.put("msg",transcode.replaceAll("=", "@"));
            }else{
                SubJSON.put("msg",transcode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        ZwLogUtils.e(SubJSON.toString());
        return SubJSON;
    }

    /**
     * 使用zcencrypt加密
     */
    public static JSONObject ZCAES(JSONObject jsonObject) {
        // Same wrapping as AES but with zcencrypt and no "=" substitution; on failure the returned
        // object is empty.
        ZwLogUtils.e("json="+jsonObject);
        String transcode = "";
        JSONObject SubJSON =new JSONObject();
        try {
            transcode = AESOperator.getInstance().zcencrypt(jsonObject.toString());
            SubJSON.put("msg",transcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SubJSON;
    }

    /**
     * JSON POST whose body is the AES wrapper text, not mJSON itself; the key header is set with
     * header(), so it replaces any earlier value rather than adding one.
     */
    public void postAsyn(final Object tag,String url, JSONObject mJSON, final ZwOkCallBack finalCallBack){
        url = setURL(url);
        MediaType JSON = MediaType.parse("json");
        JSONObject jsonObject = AES(mJSON);
        String jsonString = jsonObject.toString();
        Request request = new Request.Builder().tag(tag).url(url)
                .header("key","YOUR_API_KEY")
                .addHeader("content-length", jsonObject.length() + "")
                .addHeader("content-type","application/json").post(RequestBody.create(JSON,jsonString)).build();
        Call call = getInstance().getOkHttpClient().newCall(request);
        getInstance().enqueueCall(call,finalCallBack,tag);
    }

    /**
     * Same as postAsyn except the payload goes through ZCAES.
     */
    public void zcpostAsyn(final Context context, final Object tag, String url, JSONObject mJSON, final ZwOkCallBack finalCallBack){
        url = setURL(url);
        MediaType JSON = MediaType.parse("json");
        JSONObject jsonObject = ZCAES(mJSON);
        String jsonString = jsonObject.toString();
        Request request = new Request.Builder().tag(tag).url(url)
                .header("key","YOUR_API_KEY")
                .addHeader("content-length", jsonObject.length() + "")
                .addHeader("content-type","application/json").post(RequestBody.create(JSON,jsonString)).build();
        Call call = getInstance().getOkHttpClient().newCall(request);

        getInstance().enqueueCall(call,finalCallBack,tag);

    }

    /**
     * Appends map to url as a query string before setURL; no method is set, and OkHttp defaults a
     * Request to GET.
     */
    public void getAsyn(final Object tag, String url, Map<String,String> map, final ZwOkCallBack finalCallBack){
        url = getParams(url,map);
        url = setURL(url);
          final Request request = new Request.Builder()
                    .tag(tag)
                    .url(url)
                    .build();
            final Call call = getInstance().getOkHttpClient().newCall(request);

            getInstance().enqueueCall(call,finalCallBack,tag);
        }
    /**
     * Builds "?k=v&k=v" from parallel key and value iterators, which walk a Map in the same order;
     * values are URL-encoded as UTF-8, keys are not. For {"q": "a b"} it returns URL + "?q=a+b";
     * an empty map still appends "?".
     */
    private String getParams(String URL,Map<String,String> map) {
        Iterator<String> keys=map.keySet().iterator();
        //获取所有值的Iterator
        Iterator<String> values=map.values().iterator();
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("?");
        for (int i = 0; i < map.size(); i++) {
            String value = null;
            try {
                value = URLEncoder.encode(values.next(),"utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //获取当前角标的键对象
            String key=keys.next();
            stringBuffer.append(key+"="+value);
            if(i!=map.size()-1){
                stringBuffer.append("&");
            }
        }
        return URL+stringBuffer.toString();
    }
    /**
     * Plain GET of url with no query added.
     */
    public void getAsyn(final Object tag, String url, final ZwOkCallBack finalCallBack){
        url = setURL(url);
        final Request request = new Request.Builder()
                .tag(tag)
                .url(url)
                .get()
                .build();
        final Call call = getInstance().getOkHttpClient().newCall(request);
        getInstance().enqueueCall(call,finalCallBack,tag);
    }

    /**
     * Uploads file as multipart part "files" named file.amr, with the AES-wrapped params JSON as
     * the Authorization header. A derived client raises the write timeout to 50 seconds for the
     * upload; the request itself has no tag, though tag is still passed to the callbacks.
     */
    public void postAsynMsg(final Object tag, String url, File file, JSONObject params, final ZwOkCallBack finalCallBack) {
        url = setURL(url);
        JSONObject object = AES(params);
        String json =object.toString();
        MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
        final RequestBody fileBody = RequestBody.create(MEDIA_TYPE_STREAM, file);
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", "file.amr", fileBody);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "" + json)
                .post(requestBody
                        .build()).build();
        OkHttpClient client = getInstance().getOkHttpClient().newBuilder()
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(request);
        getInstance().enqueueCall(call,finalCallBack,tag);
    }

    /**
     * Blocks the calling thread until the response arrives, so it must not run on the main thread;
     * it returns the body for any status code, and network errors propagate as exceptions.
     */
    public String postSyn(Object tag,String url,  ArrayMap<String, String> params) throws Exception{
        url = setURL(url);
        Request request = postRequest(tag,url,params);
        Call call = getInstance().getOkHttpClient().newCall(request);
        Response response = call.execute();
        return response.body().string();
    }

    /**
     * Streams the body into GS_mp3File on a worker thread. A network failure, an HTTP error status
     * (isErrorStatus) or a failed read or write reaches onError; the callbacks always
     * carry the tag "chatwith", not tag.
     */
    public void getAsyn(final Context context, final Object tag, final File GS_mp3File, String url, final ZwOkCallBack callback){
        Log.i("OkHttpUtils2","tag:"+tag+"-----------url"+":"+url);
        url =setURL(url);
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = getInstance().getOkHttpClient().newCall(request);
        // Enqueued directly rather than through enqueueCall, so onBefore is never called and a
        // null callback still lets the file download.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, null, e, callback, "chatwith");
            }
            @Override
            public void onResponse(Call call, Response response) {
                if (isErrorStatus(response)) {
                    response.close();
                    sendFailResultCallback(call, response, new IOException("HTTP " + response.code()), callback, "chatwith");
                    return;
                }
                InputStream is = response.body().byteStream();

                // FileOutputStream truncates any existing file; copying uses a 2048-byte buffer
                // until read returns -1, and try-with-resources closes the file even on failure.
                try (FileOutputStream fos = new FileOutputStream(GS_mp3File))
                {
                    byte[] buf = new byte[2048];
                    int len = 0;
                    while ((len = is.read(buf)) != -1)
                    {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e)
                {
                    Log.i("wangshu", "IOException");
                    e.printStackTrace();
                    response.close();
                    sendFailResultCallback(call, response, e, callback, "chatwith");
                    return;
                }
                Log.d("wangshu", "1文件下载成功");
                sendSuccessResultCallback(call,response,callback,"chatwith");
            }
        });
    }
    /**
     * Same as postAsynMsg but the part's filename is file.jpg.
     */
    public void postAsynPic(final Object tag, String url, File file, JSONObject params, final ZwOkCallBack finalCallBack) {
        JSONObject object = AES(params);
        url = setURL(url);
        String json = object.toString();
        MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
        final RequestBody fileBody = RequestBody.create(MEDIA_TYPE_STREAM, file);
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", "file.jpg", fileBody);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "" + json)
                .post(requestBody
                        .build()).build();
        OkHttpClient client = getInstance().getOkHttpClient().newBuilder()
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(request);
        getInstance().enqueueCall(call,finalCallBack,tag);
    }

    /**
     * Returns url unchanged; every request method passes its URL through here before building the
     * Request, so it is the one place to rewrite URLs.
     */
    public String setURL(String url){
        return url;
    }

}
