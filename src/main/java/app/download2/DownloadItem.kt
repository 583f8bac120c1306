/*
 * Immutable pair of a download's progress and status code, compared by value.
 */
package app.download2

data class DownloadItem(val progress: Int, val status: Int)
