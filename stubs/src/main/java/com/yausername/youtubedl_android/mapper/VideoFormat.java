/* Stand-in for youtubedl-android's mapper.VideoFormat: the fields of a yt-dlp format that the app reads. */
package com.yausername.youtubedl_android.mapper;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoFormat {
    @JsonProperty("format_id")
    public String formatId;
    public String format;
    public String ext;
    public String url;
    @JsonProperty("manifest_url")
    public String manifestUrl;
    public int width;
    public int height;
    public int fps;
    public int asr;
    public int abr;
    public long filesize;
}
