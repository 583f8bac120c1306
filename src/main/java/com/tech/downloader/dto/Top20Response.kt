package com.tech.downloader.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The top chart answer; the JSON keys data and err_code map to payload and errorCode.
 */
@JsonClass(generateAdapter = true)
data class Top20Response(
    @Json(name = "data")
    val payload: Top20List? = null,
    @Json(name = "err_code")
    val errorCode: Int? = 0,
    val message: String? = "",
    val status: Int? = 0,
)
