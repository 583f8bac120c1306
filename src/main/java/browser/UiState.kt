package browser

import com.tech.downloader.vo.VideoInfo

/**
 * The outcome of parsing a link, posted by the view models that run yt-dlp on it (web view, home,
 * download-via-link dialogs).
 */
sealed class UiState {
    object Converting : UiState()
    data class VideoInfoGot(val url: String, val videoInfo: VideoInfo) : UiState()
    data class ParseVideoFail(val url: String, val msg: String) : UiState()
    data class UrlChange(val url: String) : UiState()
    // Toasts and the FAB's downloading state in the browser screen (WebViewFragment).
    object VideoDownloading : UiState()
    object VideoError : UiState()
    object Downloading : UiState()
}
