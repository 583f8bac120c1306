/*
 * Holds a nullable result list, empty when the key is absent.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Top20List(
    val result: List<Top20ListItem>? = emptyList()
)
