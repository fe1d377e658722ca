// Stand-in for the Downloader library's DownloadingListener: progress of a running download.
package com.download.library;

public interface DownloadingListener {

    /** Marks a callback that runs on the main thread. */
    @interface MainThread {
    }

    /** usedTime is in ms since the download started; length is -1 when unknown. */
    void onProgress(String url, long downloaded, long length, long usedTime);
}
