/* Stand-in for youtubedl-android's YoutubeDLException: a failed or impossible yt-dlp run. */
package com.yausername.youtubedl_android;

public class YoutubeDLException extends Exception {
    public YoutubeDLException(String message) {
        super(message);
    }

    public YoutubeDLException(String message, Throwable cause) {
        super(message, cause);
    }
}
