package status

/**
 * Maps the download worker's result codes onto the status column of `download_record_table`, the
 * scheme that the download list and the dialogs read: 0 downloading, 1 finished, 2 paused or
 * failed (the list offers resume), 5 video info expired.
 */
object ErrorCodes {
    const val STATUS_DOWNLOADING = 0
    const val STATUS_FINISHED = 1
    const val STATUS_PAUSED = 2
    const val STATUS_EXPIRED = 5

    /** Worker codes: 2 finished, 3 interrupted or failed, 4 in progress, 5 expired. */
    fun of(code: Int): Int = when (code) {
        2 -> STATUS_FINISHED
        3 -> STATUS_PAUSED
        4 -> STATUS_DOWNLOADING
        5 -> STATUS_EXPIRED
        else -> code
    }
}
