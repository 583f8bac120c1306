/*
 * Moshi model for a list of home tab items, defaulting to empty.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTabList(
    val result: List<HomeTabListItem>? = listOf()
)
