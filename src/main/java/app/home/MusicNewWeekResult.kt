/*
 * Outcome of loading the weekly new-music list: its items or an error message.
 */
package app.home

import com.tech.downloader.dto.MusicNewWeekItem

sealed class MusicNewWeekResult {
    data class Success(val data: List<MusicNewWeekItem>) : MusicNewWeekResult()
    data class Error(val msg: String) : MusicNewWeekResult()
    data class NetworkError(val msg: String) : MusicNewWeekResult()
}
