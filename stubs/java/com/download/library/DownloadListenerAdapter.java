// Stand-in for the Downloader library's DownloadListenerAdapter: no-op callbacks of one download, for overriding.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadingListener {

    public void onStart(String url, String userAgent, String contentDisposition, String mimetype,
                        long contentLength, Extra extra) {
    }

    @Override
    @MainThread
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /**
     * Called when the download ended: throwable is null and path the file on success. Returning
     * true means the result is handled, so the file is not opened automatically.
     */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
