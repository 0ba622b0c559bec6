/*
 * Downloads a URL into a file with one shared OkHttpClient and reports progress, completion or
 * failure to a listener on the main thread. download parses the URL and enqueues an asynchronous
 * call. The callback, on an OkHttp thread, streams the body into the file in 8 KB chunks, posting
 * percentage changes and then completion. An IOException deletes the partial file and posts the
 * error. postProgress and postError wrap each listener call in a Runnable posted to the main
 * looper.
 */
package com.evnevo.shunhing.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file (PDFs, pictures). The transfer runs on OkHttp's threads; every
 * listener call is made on the main thread.
 */
public class FileDownloader {

    /**
     * Created on the first getInstance call.
     */
    private static FileDownloader instance;

    private final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileDownloader() {
    }

    /**
     * Synchronized, so two threads making the first call cannot create two instances.
     */
    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Saves the body of url as dirPath/fileName, creating the folder and replacing an existing
     * file. A failed download leaves no file behind.
     */
    public void download(String url, final String dirPath, final String fileName, final DownloadListener2 listener) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for a malformed or non-HTTP address. The error is posted
        // rather than thrown, so the caller still hears of it through the listener.
        if (httpUrl == null) {
            postError(listener, new IOException("Not a download address: " + url));
            return;
        }
        Request request = new Request.Builder().url(httpUrl).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Built before the try so the catch can delete the file.
                File dir = new File(dirPath);
                final File file = new File(dir, fileName);
                try {
                    if (!response.isSuccessful()) {
                        // A status other than success is thrown into the catch below and handled
                        // like a network failure.
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    dir.mkdirs();
                    ResponseBody body = response.body();
                    // OkHttp gives -1 when the length is unknown, which turns progress reporting
                    // off.
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        // Starting at -1 lets the first chunk report its percentage, even if that
                        // is 0.
                        int lastProgress = -1;
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            done += count;
                            // Progress is a percentage, reported when it changes and only when
                            // the size is known.
                            if (total > 0) {
                                // The multiplication is done in long before dividing, so 4096 of
                                // 10000 bytes gives 40.
                                int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    postProgress(listener, progress);
                                }
                            }
                        }
                        out.flush();
                    } finally {
                        // The stream closes even when a read or write throws, before the catch
                        // deletes the file.
                        out.close();
                    }
                    // Posted only after the loop finishes and the stream is closed, so the
                    // listener receives a complete file.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(file);
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    postError(listener, e);
                } finally {
                    // Closing the response on every path releases its connection.
                    response.close();
                }
            }
        });
    }

    private void postProgress(final DownloadListener2 listener, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }

    private void postError(final DownloadListener2 listener, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(e);
            }
        });
    }

    public interface DownloadListener2 {
        void onComplete(File file);

        /**
         * @param progress percent done, 0 to 100
         */
        void onProgress(int progress);

        /**
         * Receives an unparsable URL, a network failure, an unsuccessful HTTP status or a write
         * error.
         */
        void onError(Exception e);
    }
}
