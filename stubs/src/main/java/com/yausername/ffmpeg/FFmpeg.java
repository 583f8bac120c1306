/*
 * Stand-in for youtubedl-android's FFmpeg (the library is not served): points yt-dlp at the ffmpeg programs that
 * the runtime install put under noBackupFilesDir/youtubedl-android/packages/ffmpeg.
 */
package com.yausername.ffmpeg;

import android.content.Context;
import java.io.File;

public class FFmpeg {
    private static final FFmpeg INSTANCE = new FFmpeg();

    private volatile File binDir;

    public static FFmpeg getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        binDir = new File(new File(new File(context.getNoBackupFilesDir(), "youtubedl-android"), "packages"), "ffmpeg");
    }

    /** The folder holding ffmpeg and ffprobe once installed, or null before init. */
    public File binDir() {
        return binDir;
    }
}
