/*
 * Stand-in for youtubedl-android's mapper.VideoInfo: the fields of yt-dlp's JSON (--dump-json) that the app reads,
 * for Jackson's ObjectMapper.
 */
package com.yausername.youtubedl_android.mapper;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoInfo {
    public String id;
    public String title;
    public String description;
    public int duration;
    public String resolution;
    public String ext;
    public String thumbnail;
    /** The media URLs of the chosen format, one a line. */
    @JsonProperty("urls")
    public String contentUrls;
    public ArrayList<VideoFormat> formats;
}
