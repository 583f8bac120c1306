/*
 * Request with required category_id and offset; region defaults to US, count to 10.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestHomeTabSource(
    val category_id: Int,
    val offset: Int,
    val region: String="US",
    val count: Int=10
)
