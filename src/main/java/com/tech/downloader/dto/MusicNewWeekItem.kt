/*
 * Describes one weekly music entry, with snake_case JSON keys mapped through @Json. Every property
 * except createTime has a default, so create_time is the only key the adapter requires.
 * isDownloading is mutable and keeps its own name as its JSON key.
 */
package com.tech.downloader.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicNewWeekItem (
    @Json(name = "video_id")          val videoId: String = "",
    val title: String = "",
    val author: String = "",
    @Json(name = "published_at")      val publishedAt: String = "",
    val thumbnails: String = "",
    val duration: String = "",
    @Json(name = "view_count")        val viewCount: String = "0",
    @Json(name = "like_count")        val likeCount: String = "",
    @Json(name = "comment_count")     val commentCount: String = "",
    @Json(name = "create_time")       val createTime: Long,
    var isDownloading: Boolean = false
)
