/*
 * Outcome of loading the top-20 list: its items or an error message.
 */
package app.home

import com.tech.downloader.dto.Top20ListItem

sealed class Top20Result {
    data class Success(val data: List<Top20ListItem>) : Top20Result()
    data class Error(val msg: String) : Top20Result()
    data class NetworkError(val msg: String) : Top20Result()
}
