package analytics.flurry

import java.util.Calendar

/**
 * Calendar-day comparison used by the ad helpers' daily caps and the download ad's daily reset.
 */
object DateUtils {

    /** True when both epoch-millisecond times fall on the same day in the device's time zone. */
    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val day1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val day2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
            day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR)
    }
}
