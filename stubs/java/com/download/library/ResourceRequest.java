// Stand-in for the Downloader library's ResourceRequest: one file download with OkHttp into the app's download folder.
package com.download.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUriExposedException;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResourceRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private final String mUrl;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private boolean mQuickProgress;
    private boolean mAutoOpen;
    private int mRetry;
    private long mBlockMaxTime = 10_000;
    private String mMimetype;

    ResourceRequest(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    /** Reports progress for every chunk read instead of about once a second. */
    public ResourceRequest quickProgress() {
        mQuickProgress = true;
        return this;
    }

    /** A header with an empty name is skipped. */
    public ResourceRequest addHeader(String name, String value) {
        if (!name.isEmpty()) {
            mHeaders.put(name, value);
        }
        return this;
    }

    /** This stand-in shows no notification indicator, so the value is not used. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        return this;
    }

    /** Opens the file when it is downloaded, unless onResult returns true. */
    public ResourceRequest autoOpenIgnoreMD5() {
        mAutoOpen = true;
        return this;
    }

    /** How many times a failed download is tried again. */
    public ResourceRequest setRetry(int retry) {
        mRetry = retry;
        return this;
    }

    /** The read timeout in ms. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        mBlockMaxTime = blockMaxTime;
        return this;
    }

    /** Downloads on a worker thread; the listener is called on the main thread. */
    public void enqueue(DownloadListenerAdapter listener) {
        new Thread(() -> download(listener), "ResourceRequest").start();
    }

    private void download(DownloadListenerAdapter listener) {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "download");
        }
        dir.mkdirs();
        String name = Uri.parse(mUrl).getLastPathSegment();
        File file = new File(dir, name == null || name.isEmpty() ? "download" : name);
        Extra extra = new Extra(mUrl, file);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(mBlockMaxTime, TimeUnit.MILLISECONDS)
                .build();
        Exception error = null;
        for (int attempt = 0; attempt <= mRetry; attempt++) {
            try {
                fetch(client, file, extra, listener);
                error = null;
                break;
            } catch (Exception e) {
                error = e;
            }
        }
        Throwable result = error;
        MAIN.post(() -> {
            Uri path = result == null ? Uri.fromFile(file) : null;
            if (!listener.onResult(result, path, mUrl, extra) && mAutoOpen && result == null) {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(path, mMimetype)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException | FileUriExposedException ignored) {
                    // Nothing opens it (file:// URIs are refused from Android 7 on without a FileProvider).
                }
            }
        });
    }

    private void fetch(OkHttpClient client, File file, Extra extra, DownloadListenerAdapter listener)
            throws IOException {
        Request.Builder request = new Request.Builder().url(mUrl);
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            MediaType type = body.contentType();
            String mimetype = type == null ? null : type.type() + "/" + type.subtype();
            mMimetype = mimetype;
            String userAgent = mHeaders.get("User-Agent");
            String contentDisposition = response.header("Content-Disposition");
            MAIN.post(() -> listener.onStart(mUrl, userAgent, contentDisposition, mimetype, length, extra));
            long start = SystemClock.elapsedRealtime();
            long lastReport = start;
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            // Each attempt writes the file from its first byte and sends no Range header, so a
            // partial download is never resumed, unlike the Downloader library, which can continue
            // one.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long now = SystemClock.elapsedRealtime();
                    if (mQuickProgress || now - lastReport >= 1000) {
                        lastReport = now;
                        long done = downloaded;
                        MAIN.post(() -> listener.onProgress(mUrl, done, length, now - start));
                    }
                }
            }
        }
    }
}
