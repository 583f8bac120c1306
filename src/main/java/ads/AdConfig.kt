/*
 * Holds one ad placement's settings. Each field maps to the JSON key named in its b_2 annotation
 * and defaults to zero or empty.
 */
package ads

import com.google.gson.annotations.SerializedName as b_2

data class AdConfig(
    @b_2("placement") val placement: String = "",
    @b_2("placement_id") val placementId: String = "",
    @b_2("ad_unit_id") val unitId: String = "",
    @b_2("interval_time") val intervalTime: Int = 0, // 广告展示之间的间隔
    @b_2("display_count_limit") val displayCountLimit: Int = 0, // 广告展示次数限制。
    @b_2("interval_song_count") val intervalSongCount: Int = 0, // 展示间隔歌曲的数量限制。
    @b_2("first_time_count") val firstTimeCount: Int = 0
)
