package com.tech.downloader.vo

/**
 * A downloaded audio file as the player lists it; mediaId is the file's absolute path.
 */
data class Song(
    val mediaId: String,
    val title: String,
    val subtitle: String,
    val songUrl: String,
    val imageUrl: String
)
