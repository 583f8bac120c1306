/* Stand-in for youtubedl-android: called once a yt-dlp run has succeeded, with the name of the file it wrote. */
package com.yausername.youtubedl_android;

public interface DownloadCompleteCallback {
    void onComplete(YoutubeDLResponse response, String fileName);
}
