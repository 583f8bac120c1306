/*
 * Holds the weekly items; a missing "result" key leaves an empty list.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicNewWeekList(
    val result: List<MusicNewWeekItem>? = emptyList()
)
