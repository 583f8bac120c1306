/*
 * Holds versionName, versionCode, forceUpdate and url for kotlinx.serialization; @Keep prevents
 * shrinking.
 */
package com.tech.downloader.dto

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OfflineUpdateInfo(val versionName: String, val versionCode: Int, val forceUpdate: Int, val url: String)
