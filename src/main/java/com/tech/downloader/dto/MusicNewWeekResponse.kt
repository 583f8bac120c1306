/*
 * Response envelope for the weekly list, with defaults of null, 0 or "" for any argument the
 * constructor does not receive.
 */
package com.tech.downloader.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicNewWeekResponse(
    @Json(name = "data")                val payload: MusicNewWeekList? = null,
    @Json(name = "err_code")            val errorCode: Int? = 0,
    val message: String? = "",
    val status: Int? = 0
)
