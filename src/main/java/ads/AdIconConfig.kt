/*
 * Holds settings for an ad icon, read from the JSON keys named by b_2. enable defaults to true,
 * and the rest default to empty or zero.
 */
package ads

import com.google.gson.annotations.SerializedName as b_2

data class AdIconConfig(
    @b_2("icon_url") val iconUrl: String = "",
    @b_2("ad_url") val adUrl: String = "",
    @b_2("interval_time") val intervalTime: Int = 0, // 广告展示之间的间隔
    @b_2("enable") val enable: Boolean = true
)
