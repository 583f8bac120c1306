/*
 * Turns media titles into storage-safe file names, chooses and creates the "VD" download folders,
 * finds where a download record's file landed, and maps a URL to a cache file. findDownloadedFile
 * rebuilds the names that buildFileName and buildFileNameWithSuffix produce, taking the suffix
 * from getQualitySuffix, and probes the folders in a fixed order. The folder getters create their
 * "VD" directory on each call when it is missing, so no setup call is needed first.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import app.downloader.DownloadExtKtKt;
import com.tech.downloader.vo.DownloadRecord;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public class DownloadUtilsKt {
    /**
     * Only mp4 and webm count, compared ignoring case, so "MP4" is a video and "mkv" is not.
     */
    public static final boolean isVideoExtension(String extension) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        return StringsKt.equals("mp4", extension, true)
                || StringsKt.equals("webm", extension, true);
    }

    public static final boolean isAudioExtension(String extension) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        return StringsKt.equals("m4a", extension, true)
                || StringsKt.equals("mp3", extension, true);
    }

    /**
     * A case-sensitive substring test anywhere in the string, so a link that mentions facebook.com
     * only in its query also counts, while "FACEBOOK.COM" does not.
     */
    public static final boolean isFacebookUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return StringsKt.contains(url, "facebook.com", false)
                || StringsKt.contains(url, "fb.watch", false);
    }

    /**
     * Three replace passes feed each other, then a length cap. Each of these becomes "_": the path
     * separator, then the reserved characters, then any character that is not a letter, mark,
     * digit, punctuation, space separator, format character or whitespace. Example: "a/b:c$" gives
     * "a_b_c_", because "$" is a currency symbol.
     */
    public static final String sanitizeFileName(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        String sep = System.getProperty("file.separator");
        String withoutSeparator = StringsKt.replace(str, sep == null ? "/" : sep, "_", true);
        Pattern reservedPattern = Pattern.compile("[\\\\/:*?\"<>|%]");
        Intrinsics.checkNotNullExpressionValue(reservedPattern, "compile(pattern)");
        Intrinsics.checkNotNullParameter(reservedPattern, "nativePattern");
        Intrinsics.checkNotNullParameter(withoutSeparator, "input");
        Intrinsics.checkNotNullParameter("_", "replacement");
        String withoutReserved = reservedPattern.matcher(withoutSeparator).replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(withoutReserved, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        Intrinsics.checkNotNullParameter(withoutReserved, "<this>");
        Pattern symbolPattern = Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\s]");
        Intrinsics.checkNotNullExpressionValue(symbolPattern, "compile(pattern)");
        Intrinsics.checkNotNullParameter(symbolPattern, "nativePattern");
        Intrinsics.checkNotNullParameter(withoutReserved, "input");
        Intrinsics.checkNotNullParameter("_", "replacement");
        String sanitized = symbolPattern.matcher(withoutReserved).replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(sanitized, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        // Caps the result at 90 chars: a 120-char title keeps its first 90, and shorter ones pass
        // through unchanged.
        return sanitized.length() >= 90 ? sanitized.substring(0, 90) : sanitized;
    }

    /**
     * Only the title is sanitized and the extension is joined as given, so ("My Clip", "mp4")
     * gives "My Clip.mp4".
     */
    public static final String buildFileName(String str, String ext) {
        return sanitizeFileName(str) + "." + ext;
    }

    /**
     * A null suffix gives the plain name; otherwise ("Song", "m4a", "128K") gives "Song
     * (128K).m4a", and the suffix itself is not sanitized.
     */
    public static final String buildFileNameWithSuffix(String title, String ext, String str) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(ext, "extension");
        return str == null ? buildFileName(title, ext) : sanitizeFileName(title) + " (" + str + ")." + ext;
    }

    public static final File getDownloadFolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A stored 1, or no stored value, selects the public Downloads/VD folder; any other value
        // selects the app-specific one.
        return context.getSharedPreferences("UI_PREF", Context.MODE_PRIVATE).getInt("DOWNLOAD_FOLDER_TYPE", 1) == 1
                ? getPublicDownloadFolder() : getAppDownloadFolder(context);
    }

    public static final File getAppDownloadFolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "VD");
        // mkdir creates only the last level and its result is not checked, so the path is returned
        // whether or not the directory now exists.
        if (!dir.exists()) dir.mkdir();
        return dir;
    }

    public static final File getPublicDownloadFolder() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VD");
        if (!dir.exists()) dir.mkdir();
        return dir;
    }

    public static final File getShareImageFile() {
        File picturesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(picturesFolder, "VD");
        if (!dir.exists()) dir.mkdir();
        // Only the folder is created here; writing the PNG itself is left to the caller.
        return new File(dir.getAbsolutePath(), "app_share_ad_image.png");
    }

    public static final File findDownloadedFile(Context context, DownloadRecord record) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(record, "record");
        // The lookup order is the plain name in the public folder, then the suffixed name there,
        // then the suffixed name in the app folder; the plain name in the app folder is never
        // checked. Example: title "Clip", mp4, height "720" tries Downloads/VD/Clip.mp4, then
        // Downloads/VD/Clip (720P).mp4, and otherwise returns the app folder's Clip (720P).mp4.
        File publicFile = new File(getPublicDownloadFolder(), buildFileName(record.getTitle(), record.getFileExtension()));
        if (publicFile.exists()) return publicFile;
        File publicSuffixFile = new File(getPublicDownloadFolder(), buildFileNameWithSuffix(record.getTitle(), record.getFileExtension(), getQualitySuffix(record)));
        File appSuffixFile = new File(getAppDownloadFolder(context), buildFileNameWithSuffix(record.getTitle(), record.getFileExtension(), getQualitySuffix(record)));
        // Falls back to the app folder path even when that file does not exist
        return publicSuffixFile.exists() ? publicSuffixFile : appSuffixFile;
    }

    public static final String getQualitySuffix(DownloadRecord record) {
        // The same quality part the download worker puts in the output name: a height gives
        // "720P", an audio bitrate gives formatCount's "128K", neither gives none.
        if (!"0".equals(record.getVideoHeightSize())) return record.getVideoHeightSize() + "P";
        // This is reached only when the height is "0", so a record that carries both a height and
        // a bitrate gets the "P" form.
        if (record.getAbr() != 0) return DownloadExtKtKt.formatCount(record.getAbr());
        return null;
    }

    public static final boolean isMod(DownloadRecord record) {
        // A music record: it belongs to the music tab of My Files and is sized by its bitrate.
        return isAudioExtension(record.getFileExtension());
    }

    /**
     * Hashes the UTF-8 bytes of the URL with MD5 and writes the 16 digest bytes as 32 lowercase
     * hex digits. A given URL therefore always maps to the same cache-dir file, named with those
     * 32 digits followed by ".json.info".
     */
    public static final File getCacheInfoFile(Context context, String schemaUrl) {
        try {
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(schemaUrl, "url");
            File cacheDir = context.getCacheDir();
            Intrinsics.checkNotNullParameter(schemaUrl, "<this>");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            Charset charset = Charsets.UTF_8;
            byte[] bytes = schemaUrl.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] digest = messageDigest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "bytes");
            Intrinsics.checkNotNullParameter(digest, "<this>");
            Intrinsics.checkNotNullParameter("", "separator");
            Intrinsics.checkNotNullParameter("", "prefix");
            Intrinsics.checkNotNullParameter("", "postfix");
            Intrinsics.checkNotNullParameter("...", "truncated");
            StringBuilder sb = new StringBuilder();
            Intrinsics.checkNotNullParameter(digest, "<this>");
            Intrinsics.checkNotNullParameter(sb, "buffer");
            Intrinsics.checkNotNullParameter("", "separator");
            Intrinsics.checkNotNullParameter("", "prefix");
            Intrinsics.checkNotNullParameter("", "postfix");
            Intrinsics.checkNotNullParameter("...", "truncated");
            sb.append("");
            int length = digest.length;
            int i = 0;
            int count = 0;
            while (i < length) {
                byte b = digest[i];
                i++;
                // The separator is empty, so this branch adds nothing and the hex pairs run
                // together.
                if (++count > 1) {
                    sb.append("");
                }
                // %02x on a Byte prints it as unsigned, so -1 gives "ff" and 10 gives "0a"; every
                // byte yields exactly two digits.
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                sb.append(format);
            }
            sb.append("");
            String string = sb.toString();
            Intrinsics.checkNotNullExpressionValue(string, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return new File(cacheDir, Intrinsics.stringPlus(string, ".json.info"));
        } catch (Throwable thrown) {
            // getInstance declares a checked NoSuchAlgorithmException. Any failure leaves this
            // method unchanged and undeclared, and because sneakyThrow never returns, the outer
            // throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable
        // propagates.
        throw (T) thrown;
    }
}
