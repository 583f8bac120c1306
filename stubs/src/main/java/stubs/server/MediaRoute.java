package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves media files to parse and download, for the items listed in /server/media.tsv. On the first request for an
 * item, ffmpeg makes its files: /media/NAME.mp4 (video with sound) or /media/NAME.mp3 (sound only), and the video-only
 * NAME.video.mp4 and sound-only NAME.audio.m4a streams. /media/NAME.mpd is a DASH manifest of those streams, and
 * /media/NAME a page describing the item (schema.org VideoObject with title and duration) that points at it; the
 * values come from ffprobe. Direct links and pages are what yt-dlp's generic extractor reads. Files go out at the pace
 * of a slow link, from the byte a Range header asks for, so that a long item's download runs for seconds and resumes.
 */
final class MediaRoute extends Route {
    private static Path dir;

    @Override
    void serve(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/media/".length());
        int dot = file.indexOf('.');
        String[] item = item(dot < 0 ? file : file.substring(0, dot));
        if (item == null) {
            replyText(exchange, 404, "text/plain", "no such media");
            return;
        }
        Path media = make(item);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
        if (dot < 0) {
            replyText(exchange, 200, "text/html; charset=utf-8", page(item, media, base));
        } else if (file.endsWith(".mpd")) {
            replyText(exchange, 200, "application/dash+xml", manifest(item, media));
        } else if (Files.isRegularFile(media.resolve(file))) {
            send(exchange, type(file), Files.readAllBytes(media.resolve(file)));
        } else {
            replyText(exchange, 404, "text/plain", "no such file");
        }
    }

    /** The fields of the item's line in media.tsv: name, title, seconds, video size or "-". */
    private static String[] item(String name) throws IOException {
        for (String line : new String(data("media.tsv"), StandardCharsets.UTF_8).split("\n")) {
            String[] fields = line.split("\t");
            if (!line.startsWith("#") && fields.length == 4 && fields[0].equals(name)) return fields;
        }
        return null;
    }

    private static boolean hasVideo(String[] item) {
        return !item[3].equals("-");
    }

    /** Makes the item's files with ffmpeg, once; returns their folder. */
    private static synchronized Path make(String[] item) throws IOException {
        if (dir == null) dir = Files.createTempDirectory("media");
        String name = item[0];
        String seconds = item[2];
        if (Files.exists(dir.resolve(name + ".audio.m4a"))) return dir;
        String sound = "sine=frequency=440:sample_rate=44100:duration=" + seconds;
        String ffmpeg = RuntimeRoute.onPath("ffmpeg").toString();
        List<String> common = List.of(ffmpeg, "-hide_banner", "-loglevel", "error", "-y");
        if (hasVideo(item)) {
            String picture = "testsrc=rate=10:size=" + item[3] + ":duration=" + seconds;
            ffmpeg(common, "-f", "lavfi", "-i", picture, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-an",
                    dir.resolve(name + ".video.mp4").toString());
            ffmpeg(common, "-f", "lavfi", "-i", picture, "-f", "lavfi", "-i", sound, "-c:v", "libx264", "-pix_fmt", "yuv420p",
                    "-c:a", "aac", "-shortest", "-metadata", "title=" + item[1], dir.resolve(name + ".mp4").toString());
        } else {
            ffmpeg(common, "-f", "lavfi", "-i", sound, "-b:a", "128k", "-metadata", "title=" + item[1],
                    dir.resolve(name + ".mp3").toString());
        }
        ffmpeg(common, "-f", "lavfi", "-i", sound, "-c:a", "aac", "-b:a", "64k", dir.resolve(name + ".audio.m4a").toString());
        return dir;
    }

    private static void ffmpeg(List<String> common, String... args) throws IOException {
        List<String> command = new ArrayList<>(common);
        command.addAll(List.of(args));
        RuntimeRoute.run(command.toArray(new String[0]));
    }

    /** One ffprobe value of a file, e.g. probe(f, "format=duration") or probe(f, "stream=width", "v:0"). */
    private static String probe(Path file, String entry, String... stream) throws IOException {
        List<String> command = new ArrayList<>(List.of(RuntimeRoute.onPath("ffprobe").toString(), "-v", "error"));
        if (stream.length > 0) command.addAll(List.of("-select_streams", stream[0]));
        command.addAll(List.of("-show_entries", entry, "-of", "default=nw=1:nk=1", file.toString()));
        return RuntimeRoute.run(command.toArray(new String[0])).trim();
    }

    private static String manifest(String[] item, Path media) throws IOException {
        String name = item[0];
        Path audio = media.resolve(name + ".audio.m4a");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n")
                .append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" minBufferTime=\"PT1S\"")
                .append(" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\" mediaPresentationDuration=\"PT")
                .append(probe(audio, "format=duration")).append("S\">\n<Period>\n");
        if (hasVideo(item)) {
            Path video = media.resolve(name + ".video.mp4");
            String height = probe(video, "stream=height", "v:0");
            xml.append("<AdaptationSet mimeType=\"video/mp4\"><Representation id=\"").append(height).append("p\" codecs=\"avc1\"")
                    .append(" width=\"").append(probe(video, "stream=width", "v:0")).append("\" height=\"").append(height)
                    .append("\" bandwidth=\"").append(probe(video, "format=bit_rate")).append("\"><BaseURL>").append(name)
                    .append(".video.mp4</BaseURL></Representation></AdaptationSet>\n");
        }
        String rate = probe(audio, "stream=sample_rate", "a:0");
        xml.append("<AdaptationSet mimeType=\"audio/mp4\"><Representation id=\"m4a-").append(rate).append("\" codecs=\"mp4a.40.2\"")
                .append(" audioSamplingRate=\"").append(rate).append("\" bandwidth=\"").append(probe(audio, "format=bit_rate"))
                .append("\"><BaseURL>").append(name).append(".audio.m4a</BaseURL></Representation></AdaptationSet>\n")
                .append("</Period>\n</MPD>\n");
        return xml.toString();
    }

    private static String page(String[] item, Path media, String base) throws IOException {
        String name = item[0];
        double seconds = Double.parseDouble(probe(media.resolve(name + ".audio.m4a"), "format=duration"));
        String json = String.format(Locale.ROOT, "{\"@context\":\"https://schema.org\",\"@type\":\"VideoObject\","
                + "\"name\":\"%s\",\"description\":\"%s\",\"duration\":\"PT%dS\",\"contentUrl\":\"%s%s.mpd\","
                + "\"encodingFormat\":\"application/dash+xml\"}", item[1], item[1] + " made with ffmpeg",
                Math.round(seconds), base, name);
        return "<!DOCTYPE html>\n<html><head><title>" + item[1] + "</title>\n<script type=\"application/ld+json\">"
                + json + "</script></head>\n<body><h1>" + item[1] + "</h1></body></html>\n";
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        Matcher range = Pattern.compile("^bytes=(\\d+)-").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        int from = range.find() ? Math.min(Integer.parseInt(range.group(1)), body.length) : 0;
        exchange.getResponseHeaders().set("Content-Type", type);
        if (from > 0) exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length > from ? body.length - from : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = from; at < body.length; at += 16384) {
                out.write(body, at, Math.min(16384, body.length - at));
                out.flush();
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String type(String file) {
        if (file.endsWith(".mp3")) return "audio/mpeg";
        if (file.endsWith(".m4a")) return "audio/mp4";
        return "video/mp4";
    }
}
