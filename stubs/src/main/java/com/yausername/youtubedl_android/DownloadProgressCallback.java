/* Stand-in for youtubedl-android: receives the run's process id as a first line, then each line yt-dlp prints,
 * with the last progress (percent) and ETA seen. */
package com.yausername.youtubedl_android;

public interface DownloadProgressCallback {
    void onProgressUpdate(float progress, long etaInSeconds, String line);
}
