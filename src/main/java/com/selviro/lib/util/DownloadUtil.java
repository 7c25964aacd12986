/*
 * saveNetworkFile reads the body on a new thread named download and writes it under the caller's
 * name in the cache directory, replacing any file of that name. Every listener call is posted to
 * one main-thread Handler, so the calls arrive in order: onStart, any progress, then onFinish or
 * onFailure. ContextUtil must be initialised first, because the cache directory comes from it.
 */
package com.selviro.lib.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Saves a downloaded (streamed) response body as a file of the app's cache, off the main thread;
 * the listener hears start, progress in percent (when the length is known), and the file or the
 * failure on the main thread.
 */
public final class DownloadUtil {
    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(File file);

        void onFailure();
    }

    private DownloadUtil() {
    }

    public static void saveNetworkFile(String name, Response<ResponseBody> response, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        ResponseBody body = response.body();
        File file = new File(ContextUtil.getAppContext().getCacheDir(), name);
        // Posted before the thread starts, so onStart is queued ahead of anything the thread
        // posts.
        main.post(listener::onStart);
        new Thread(() -> {
            if (body == null) {
                main.post(listener::onFailure);
                return;
            }
            // contentLength is -1 when the server gives no length, and in that case no progress is
            // reported at all.
            long total = body.contentLength(), done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // done * 100 is computed as a long, so large files do not overflow: 4096
                        // of 16384 bytes gives 25. The same percent can be posted several times.
                        int progress = (int) (done * 100 / total);
                        main.post(() -> listener.onProgress(progress));
                    }
                }
            } catch (IOException e) {
                LogUtil.error("DownloadUtil", "save " + name + ": " + e);
                // The partly written file is removed, so a failed download leaves nothing behind
                // under that name.
                file.delete();
                main.post(listener::onFailure);
                return;
            }
            main.post(() -> listener.onFinish(file));
        }, "download").start();
    }
}
