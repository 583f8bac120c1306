/*
 * One result entry with five nullable fields, each defaulting to an empty string or zero when
 * absent.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Top20ListItem(
    val title: String? = "",
    val source: String? = "",
    val score: Int? = 0,
    val duration: String? = "",
    val thumbnail: String? = ""
)
