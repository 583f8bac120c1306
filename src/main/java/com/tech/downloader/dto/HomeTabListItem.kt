/*
 * Moshi model for one home tab entry; every field has a default, and isDownloading is the only
 * var, so it can change after the object is built.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTabListItem(
    val title: String? = "",
    val source: String = "",
    val duration: String? = "",
    val thumbnail: String? = "",
    val viewCount: String? = "0",
    val publishedAt: String? = "",
    val channelTitle: String? = "",
    val channelId: String? = "",
    val avatar: String? = "",
    var isDownloading: Boolean = false
)
