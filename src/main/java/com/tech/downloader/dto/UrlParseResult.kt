package com.tech.downloader.dto

import com.tech.downloader.vo.VideoInfo

/** A parsed link: videoInfo is null when yt-dlp found nothing to download. */
data class UrlParseResult(val videoUrl: String, val videoInfo: VideoInfo?)
