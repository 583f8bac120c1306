/*
 * Bundles nine values: strings, a format type and a size. The constructor sets each one once and
 * exposes it as a public final field, with no checks, so null strings are stored as given.
 */
package app.model;

import app.media.FormatType;

/**
 * Immutable holder of descriptive values.
 */
public class Descriptor {
    public final String title;

    public final String author;

    public final String url;

    public final String thumbnailUrl;

    public final FormatType format;

    public final String mimeType;

    public final String duration;

    public final String uploader;

    /**
     * The size is an int, so it cannot represent values above 2147483647.
     */
    public final int fileSize;

    public Descriptor(String title, String author, String url, String thumbnailUrl, FormatType format,
                      String mimeType, String duration, String uploader, int fileSize) {
        this.title = title;
        this.author = author;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.format = format;
        this.mimeType = mimeType;
        this.duration = duration;
        this.uploader = uploader;
        this.fileSize = fileSize;
    }
}
