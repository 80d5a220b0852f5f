/*
 * Wraps one shared OkHttpClient. The public methods build a request from a path relative to the
 * configured base URL, and all of them end in send, which adds the stored login headers when
 * asked, enqueues the call and parses the reply body with Gson into the callback's type argument.
 * Results and failures are posted to the main thread, and each one fires its two callback methods
 * in order. Maps become form fields and other objects become JSON. uploadFiles reads every picked
 * image into memory before it posts them all as one multipart request.
 */
package com.assistant.app.net.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.application.MyApplication;
import com.teltevex.pandaassistant.bean.BaseBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.SharedPrefs;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one HTTP client. Paths are relative to the base URL setting (R.string.base_url); every
 * request carries the stored login (token, actor, organ, branch, channel) as headers, and the
 * parsed reply reaches the callback on the main thread.
 */
public class HttpClient {

    public static final String UPLOAD_PATH = "gx-belreria/v1/file/upload";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Shared by every call, so connections are pooled; enqueue runs the calls on OkHttp's own
     * background threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> void get(String path, Map<String, ?> params, ResponseCallback<T> callback) {
        HttpUrl.Builder url = url(path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" here, whereas form bodies
                // built by body() leave null values out.
                url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(url.build()).get(), true, callback);
    }

    public static <T> void getUrl(String path, Map<String, ?> params, ResponseCallback<T> callback) {
        get(path, params, callback);
    }

    /**
     * A map goes as form fields, any other object as its JSON.
     */
    public static <T> void post(String path, Object body, ResponseCallback<T> callback) {
        // A String body is not sent as it is here: body() treats it as an object, so Gson writes
        // it as a quoted JSON string. postJson is the method that sends ready-made JSON text.
        send(new Request.Builder().url(url(path)).post(body(body)), true, callback);
    }

    public static <T> void postMap(String path, Map<String, ?> params, ResponseCallback<T> callback) {
        post(path, params, callback);
    }

    public static <T> void request(String path, Map<String, ?> params, ResponseCallback<T> callback) {
        post(path, params, callback);
    }

    /**
     * For the calls made before login: no stored login is sent.
     */
    public static <T> void postPublic(String path, Map<String, ?> params, ResponseCallback<T> callback) {
        // With withLogin false, send adds none of the login headers, so the request carries only
        // what params hold.
        send(new Request.Builder().url(url(path)).post(body(params)), false, callback);
    }

    public static <T> void postBody(String path, Object body, ResponseCallback<T> callback) {
        postJson(path, body, callback);
    }

    public static <T> void requestWithBody(String path, Object body, ResponseCallback<T> callback) {
        postJson(path, body, callback);
    }

    /**
     * A String is sent as it is, as JSON text; any other object is turned into JSON.
     */
    public static <T> void postJson(String path, Object body, ResponseCallback<T> callback) {
        String json = body instanceof String ? (String) body : gson.toJson(body);
        send(new Request.Builder().url(url(path)).post(RequestBody.create(json, JSON)), true, callback);
    }

    public static <T> void delete(String path, Map<String, ?> params, ResponseCallback<T> callback) {
        // The params go as a form body on the DELETE request, with the same encoding that post
        // uses for maps.
        send(new Request.Builder().url(url(path)).delete(body(params)), true, callback);
    }

    public static <T> void upload(List<LocalMedia> files, ResponseCallback<T> callback) {
        uploadFiles(files, callback);
    }

    /**
     * Sends the picked images as one multipart request; the reply's data lists their URLs in the
     * same order.
     */
    public static <T> void uploadFiles(List<LocalMedia> files, ResponseCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        try {
            for (LocalMedia media : files) {
                String path = localPath(media);
                // When the picker gives no file name, the last path segment is used, for example
                // "/sdcard/DCIM/a.jpg" gives "a.jpg".
                String name = media.getFileName() != null ? media.getFileName() : Uri.parse(path).getLastPathSegment();
                // Every part uses the field name "file", so the server receives one repeated field
                // in list order.
                body.addFormDataPart("file", name, RequestBody.create(read(path), MediaType.get("image/*")));
            }
        } catch (IOException | RuntimeException e) {
            fail(callback, e instanceof IOException ? (IOException) e : new IOException(e));
            return;
        }
        send(new Request.Builder().url(url(UPLOAD_PATH)).post(body.build()), true, callback);
    }

    public static String getToken() {
        return SharedPrefs.getInstance().getString("token");
    }

    public static String getActor() {
        return SharedPrefs.getInstance().getString("actor");
    }

    public static String getOrgan() {
        return SharedPrefs.getInstance().getString("organ");
    }

    public static String getBranch() {
        return SharedPrefs.getInstance().getString("organ_branch");
    }

    public static String getChannel() {
        return SharedPrefs.getInstance().getString("organ_channel");
    }

    /**
     * The login as URL-encoded JSON, the value of the userInfo cookie that the web pages read.
     */
    public static String getUserInfo() {
        // LinkedHashMap keeps the key order token, actor, organ, branch, channel in the JSON text.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("token", getToken());
        info.put("actor", getActor());
        info.put("organ", getOrgan());
        info.put("branch", getBranch());
        info.put("channel", getChannel());
        return Uri.encode(gson.toJson(info));
    }

    /**
     * The base URL setting; a host that runs its stub server on another port names it in the
     * stub.port system property.
     */
    private static HttpUrl url(String path) {
        String base = MyApplication.getContext().getString(R.string.base_url);
        String port = System.getProperty("stub.port");
        if (port != null) {
            base = base.replaceFirst(":\\d+/", ":" + port + "/");
        }
        // HttpUrl.get throws IllegalArgumentException for a malformed URL. url() runs in the
        // caller before send, so that exception reaches the caller and not the callback.
        return HttpUrl.get(base + path);
    }

    private static RequestBody body(Object body) {
        // null becomes an empty form, so post and delete still send a body.
        if (body == null || body instanceof Map) {
            FormBody.Builder form = new FormBody.Builder();
            if (body != null) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) body).entrySet()) {
                    // Entries with null values are skipped, and keys and values go through
                    // String.valueOf. For example {page=1, name=null} gives the form "page=1".
                    if (entry.getValue() != null) {
                        form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            }
            return form.build();
        }
        return RequestBody.create(gson.toJson(body), JSON);
    }

    private static <T> void send(Request.Builder request, boolean withLogin, ResponseCallback<T> callback) {
        if (withLogin) {
            // The header names branch and channel differ from their preference keys organ_branch
            // and organ_channel. An empty or missing value is left out rather than sent blank.
            String[][] headers = {{"token", getToken()}, {"actor", getActor()}, {"organ", getOrgan()},
                    {"branch", getBranch()}, {"channel", getChannel()}};
            for (String[] header : headers) {
                if (!TextUtils.isEmpty(header[1])) {
                    // header() replaces any header of the same name already set on the builder.
                    request.header(header[0], header[1]);
                }
            }
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the body stream, on every
                // path out of this block.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // Any non-2xx status, for example 500, becomes the IOException "HTTP 500"
                        // and goes through fail, so such replies never reach onSuccess even when
                        // they hold JSON.
                        throw new IOException("HTTP " + r.code());
                    }
                    // The body is read and parsed on the OkHttp thread, and only the finished
                    // object is handed to the main thread.
                    T result = gson.fromJson(r.body().string(), resultType(callback));
                    mainHandler.post(() -> {
                        // onSuccess runs before onResponse, inside the same posted task.
                        callback.onSuccess(result);
                        callback.onResponse(result);
                    });
                } catch (IOException | RuntimeException e) {
                    // Gson's parse errors are RuntimeExceptions. Wrapping them here lets the
                    // caller's failure pair also cover an unreadable body.
                    fail(callback, e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }
        });
    }

    private static void fail(ResponseCallback<?> callback, IOException e) {
        // Posted, not called directly, because network failures arrive on OkHttp's thread.
        // onFailure runs before onError.
        mainHandler.post(() -> {
            callback.onFailure(e);
            callback.onError(e);
        });
    }

    /**
     * The T of the caller's anonymous ResponseCallback subclass; a raw callback reads a BaseBean.
     */
    private static Type resultType(ResponseCallback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // For new ResponseCallback<BaseBean>() {...} the superclass is
            // ResponseCallback<BaseBean>, which gives BaseBean. The anonymous subclass is what
            // keeps the type argument at run time.
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        // A callback created without a type argument has a plain Class as its superclass, so its
        // reply is read as a BaseBean.
        return BaseBean.class;
    }

    private static String localPath(LocalMedia media) {
        // The order of preference is the compressed file, then the cropped file, then the real
        // path, and the plain path last. A step is skipped when its flag is off or its path is
        // empty.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
    }

    private static byte[] read(String path) throws IOException {
        Context context = MyApplication.getContext();
        // A picker path may be a content URI or a plain file path; both are opened through the
        // ContentResolver.
        Uri uri = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot read " + path);
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole file is buffered in memory before the multipart part is built.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
