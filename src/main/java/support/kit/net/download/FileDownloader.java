/*
 * download turns the URL into a request and enqueues it on one shared client. onResponse runs on
 * an OkHttp thread, where it checks the status, makes the folder and streams the body into the
 * target file in 8 KB chunks. Every listener call goes through one main-looper handler, so calls
 * arrive in the order they were posted, with success or failure last.
 */
package support.kit.net.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import transfer.task.callback.DownloadListener;

/**
 * Downloads a URL to a file with OkHttp, off the main thread. The listener hears about progress
 * (at most every 200 ms, and at the end) and the result on the main thread.
 */
public class FileDownloader {

    /**
     * One client for every download, so all downloads share its dispatcher and connections.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final long PROGRESS_INTERVAL = 200;

    /**
     * Saves url as dir/name; dir is created when missing.
     */
    public static void download(String url, String dir, String name, final DownloadListener listener) {
        final File folder = new File(dir);
        final File target = new File(folder, name);
        Request request;
        try {
            // An unparsable URL throws here; the failure is still posted, so the listener hears it
            // on the main thread after download has returned.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> listener.onFailure(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx reply takes the same catch path as a read error; for example,
                        // a 404 fails with "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!folder.exists() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + folder);
                    }
                    // This is -1 when the server sends no length, and it is passed on unchanged as
                    // max.
                    final long max = body.contentLength();
                    long start = SystemClock.elapsedRealtime();
                    // Starting at 0 lets the first chunk report at once, since elapsedRealtime
                    // counts from boot.
                    long lastReport = 0;
                    long written = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            written += len;
                            long now = SystemClock.elapsedRealtime();
                            if (now - lastReport >= PROGRESS_INTERVAL) {
                                lastReport = now;
                                report(listener, written, max, start);
                            }
                        }
                    }
                    // This runs after the streams close, so the last count is reported even when
                    // the final chunk fell inside the 200 ms window.
                    report(listener, written, max, start);
                    mainHandler.post(listener::onSuccess);
                } catch (IOException e) {
                    target.delete();
                    mainHandler.post(() -> listener.onFailure(e));
                }
            }
        });
    }

    private static void report(final DownloadListener listener, final long written, final long max, long start) {
        // Elapsed time is at least 1 ms, so a report in the same millisecond as start does not
        // divide by zero; 409600 bytes after 2000 ms gives 204800 bytes per second.
        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
        final long speed = written * 1000 / elapsed;
        mainHandler.post(() -> listener.onProgress(written, max, speed));
    }
}
