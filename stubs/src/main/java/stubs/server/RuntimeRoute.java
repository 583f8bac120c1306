package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves the yt-dlp runtime zip (GET /runtime/yt-dlp.zip), built once from this machine's yt-dlp:
 * youtubedl-android/ytdlp/yt_dlp is yt-dlp's Python package as a zipapp, packages/python/python and
 * packages/ffmpeg/{ffmpeg,ffprobe} are launchers for the machine's python3, ffmpeg and ffprobe.
 */
final class RuntimeRoute extends Route {
    static final String ZIP_NAME = "yt-dlp.zip";

    private static byte[] zip;

    @Override
    void serve(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/runtime/" + ZIP_NAME)) {
            replyText(exchange, 404, "text/plain", "no such file");
            return;
        }
        reply(exchange, 200, "application/zip", runtimeZip());
    }

    private static synchronized byte[] runtimeZip() throws IOException {
        if (zip != null) return zip;
        Path ytDlp = onPath("yt-dlp");
        String firstLine = Files.readAllLines(ytDlp, StandardCharsets.UTF_8).get(0);
        if (!firstLine.startsWith("#!")) throw new IllegalStateException(ytDlp + " is not a script");
        // the interpreter yt-dlp runs with, e.g. "/usr/bin/python3" or "/usr/bin/env python3"
        String python = firstLine.substring(2).trim();
        List<String> command = new ArrayList<>(List.of(python.split("\\s+")));
        command.addAll(List.of("-c", "import os, yt_dlp; print(os.path.dirname(yt_dlp.__file__))"));
        Path packageDir = Path.of(run(command.toArray(new String[0])).trim());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String dir : List.of("", "ytdlp/", "packages/", "packages/python/", "packages/ffmpeg/")) {
                out.putNextEntry(new ZipEntry("youtubedl-android/" + dir));
                out.closeEntry();
            }
            put(out, "ytdlp/yt_dlp", zipApp(packageDir));
            put(out, "packages/python/python", launcher(python));
            put(out, "packages/ffmpeg/ffmpeg", launcher(onPath("ffmpeg").toString()));
            put(out, "packages/ffmpeg/ffprobe", launcher(onPath("ffprobe").toString()));
        }
        zip = bytes.toByteArray();
        return zip;
    }

    /** yt-dlp's package with a __main__.py that starts it, as python runs a zip file. */
    private static byte[] zipApp(Path packageDir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(packageDir)) {
            out.putNextEntry(new ZipEntry("__main__.py"));
            out.write("import yt_dlp\nyt_dlp.main()\n".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            for (Path file : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                if (file.toString().contains("__pycache__")) continue;
                out.putNextEntry(new ZipEntry("yt_dlp/" + packageDir.relativize(file).toString().replace(File.separatorChar, '/')));
                out.write(Files.readAllBytes(file));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static byte[] launcher(String program) {
        return ("#!/bin/sh\nexec " + program + " \"$@\"\n").getBytes(StandardCharsets.UTF_8);
    }

    private static void put(ZipOutputStream out, String name, byte[] data) throws IOException {
        out.putNextEntry(new ZipEntry("youtubedl-android/" + name));
        out.write(data);
        out.closeEntry();
    }

    static Path onPath(String program) {
        for (String dir : System.getenv().getOrDefault("PATH", "/usr/bin:/bin").split(File.pathSeparator)) {
            Path candidate = Path.of(dir, program);
            if (Files.isExecutable(candidate)) return candidate;
        }
        throw new IllegalStateException(program + " is not installed");
    }

    static String run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (InputStream in = process.getInputStream()) {
            String output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IllegalStateException(String.join(" ", command) + ": " + output);
            return output;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }
}
