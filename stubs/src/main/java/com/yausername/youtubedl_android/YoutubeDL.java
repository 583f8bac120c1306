/*
 * Stand-in for youtubedl-android's YoutubeDL (the library is not served; its fork runs Android-native binaries).
 * It runs the runtime that the app's install job unpacked under noBackupFilesDir/youtubedl-android:
 * ytdlp/yt_dlp (yt-dlp as a Python zipapp) with packages/python/python, and ffmpeg from packages/ffmpeg,
 * reads yt-dlp's output and progress lines, reports each run's process id and ends a run by it. Written from the
 * app's callers.
 */
package com.yausername.youtubedl_android;

import android.content.Context;
import com.yausername.ffmpeg.FFmpeg;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class YoutubeDL {
    private static final YoutubeDL INSTANCE = new YoutubeDL();
    private static final Pattern PROGRESS = Pattern.compile("^\\[download\\]\\s+(\\d+(?:\\.\\d+)?)%(?:.*\\bETA\\s+([\\d:]+))?");
    private static final Pattern OUTPUT_FILE = Pattern.compile(
            "Destination: (.+)$|Merging formats into \"(.+)\"$|^\\[download\\] (.+) has already been downloaded");

    private volatile File baseDir;

    public static YoutubeDL getInstance() {
        return INSTANCE;
    }

    /** Remembers where the runtime lives; it may be installed only later. */
    public void init(Context context) {
        baseDir = new File(context.getNoBackupFilesDir(), "youtubedl-android");
    }

    public static YoutubeDLResponse execute(YoutubeDLRequest request, String processId,
            Function3<? super Float, ? super Long, ? super String, Unit> callback)
            throws YoutubeDLException, InterruptedException {
        return INSTANCE.run(request, callback == null ? null : callback::invoke, null);
    }

    public YoutubeDLResponse execute(YoutubeDLRequest request, String processId, DownloadProgressCallback callback)
            throws YoutubeDLException, InterruptedException {
        return run(request, callback, null);
    }

    public YoutubeDLResponse execute(YoutubeDLRequest request, DownloadProgressCallback callback,
            DownloadCompleteCallback complete) throws YoutubeDLException, InterruptedException {
        return run(request, callback, complete);
    }

    private YoutubeDLResponse run(YoutubeDLRequest request, DownloadProgressCallback callback,
            DownloadCompleteCallback complete) throws YoutubeDLException, InterruptedException {
        File base = baseDir;
        if (base == null) throw new YoutubeDLException("instance not initialized");
        File python = new File(base, "packages/python/python");
        File ytDlp = new File(base, "ytdlp/yt_dlp");
        if (!python.isFile() || !ytDlp.isFile()) throw new YoutubeDLException("yt-dlp runtime not installed in " + base);
        python.setExecutable(true);
        List<String> command = new ArrayList<>(List.of(python.getPath(), ytDlp.getPath(), "--newline"));
        File ffmpegDir = FFmpeg.getInstance().binDir();
        File[] ffmpegFiles = ffmpegDir == null ? null : ffmpegDir.listFiles();
        if (ffmpegFiles != null) {
            for (File file : ffmpegFiles) file.setExecutable(true);
            command.add("--ffmpeg-location");
            command.add(ffmpegDir.getPath());
        }
        command.addAll(request.buildCommand());

        ProcessBuilder builder = new ProcessBuilder(command).directory(base);
        builder.environment().put("PYTHONIOENCODING", "utf-8");
        Process process;
        try {
            process = builder.start();
        } catch (IOException e) {
            throw new YoutubeDLException("cannot start yt-dlp: " + e.getMessage(), e);
        }
        // The run's process id comes first, as a line of its own, so that the caller can end the run.
        if (callback != null) callback.onProgressUpdate(0f, -1, String.valueOf(process.pid()));
        StringBuilder err = new StringBuilder();
        Thread errReader = new Thread(() -> readAll(process.getErrorStream(), err));
        errReader.start();
        StringBuilder out = new StringBuilder();
        float progress = 0f;
        long eta = -1;
        String outputFile = null;
        int exitCode;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
                Matcher m = PROGRESS.matcher(line);
                if (m.find()) {
                    progress = Float.parseFloat(m.group(1));
                    eta = m.group(2) == null ? -1 : seconds(m.group(2));
                }
                Matcher f = OUTPUT_FILE.matcher(line);
                if (f.find()) outputFile = f.group(1) != null ? f.group(1) : f.group(2) != null ? f.group(2) : f.group(3);
                if (callback != null) callback.onProgressUpdate(progress, eta, line);
            }
            exitCode = process.waitFor();
            errReader.join();
        } catch (IOException e) {
            process.destroy();
            throw new YoutubeDLException("reading yt-dlp output failed: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            process.destroy();
            throw e;
        }
        if (exitCode != 0) throw new YoutubeDLException(err.toString());
        YoutubeDLResponse response = new YoutubeDLResponse(command, exitCode, out.toString(), err.toString());
        if (complete != null) complete.onComplete(response, outputFile == null ? null : new File(outputFile).getName());
        return response;
    }

    /** Ends the run whose process id was reported, with the processes it started (ffmpeg); false for no such run. */
    public boolean destroyProcessById(String id) {
        Optional<ProcessHandle> run = ProcessHandle.current().children().filter(p -> String.valueOf(p.pid()).equals(id)).findAny();
        run.ifPresent(p -> p.descendants().forEach(ProcessHandle::destroy));
        return run.map(ProcessHandle::destroy).orElse(false);
    }

    private static long seconds(String clock) {
        long total = 0;
        for (String part : clock.split(":")) total = total * 60 + Long.parseLong(part);
        return total;
    }

    private static void readAll(InputStream in, StringBuilder into) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                synchronized (into) {
                    into.append(line).append('\n');
                }
            }
        } catch (IOException ignored) {
            // the process ended
        }
    }
}
