package app.downloader

import android.os.SystemClock
import android.view.View
import logging.AppLogger

/**
 * Drops clicks that arrive less than intervalMillis after the last handled one. The time is taken
 * after the action runs, so the interval counts from its end.
 */
class DebouncedClickListener(
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click through once uptime exceeds the interval.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // Kiểm tra xem đã đủ thời gian kể từ lần click cuối cùng chưa
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            AppLogger.d("Click too fast, return.")
            return
        }

        // Thực hiện hành động
        action(v)

        // Cập nhật thời gian click cuối cùng
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
