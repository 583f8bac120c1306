/*
 * Wraps a SharedPreferences store with typed accessors for ad counters, ad timing, theme, download
 * folder and initialization flags. Each setter writes one key through the KTX edit block, which
 * applies asynchronously by default. Getters read straight from the store and fall back to a fixed
 * default when the key is absent.
 */
package app.download2

import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit

class AppPrefs(val prefs: SharedPreferences) {

    fun setAppOpenAdClosed(v: Boolean) = prefs.edit { putBoolean("IS_APP_OPEN_AD_CLOSED", v) }

    val isDarkMode: Boolean
        inline get() = prefs.getBoolean("DARK_MODE", false)

    val defaultDownloadFolderType: Int
        /**
         * An unset folder type reads as 1, not 0.
         */
        inline get() = prefs.getInt("DOWNLOAD_FOLDER_TYPE", 1)

    fun setMyFilesAdCloseTime(v: Long) = prefs.edit { putLong("MY_FILES_AD_CLOSE_TIME", v) }

    fun setDownloadInterstitialSongDownloadCount(v: Int) =
        prefs.edit { putInt("DOWNLOAD_INTERSTITIAL_AD_SONG_DOWNLOAD_COUNT", v) }

    val downloadInterstitialSongFirstCount: Int
        inline get() = prefs.getInt("DOWNLOAD_INTERSTITIAL_AD_SONG_FIRST_COUNT", 0)

    fun setDownloadUpdateReferenceId(v: Long) = prefs.edit { putLong("DOWNLOAD_UPDATE_REFERENCE_ID", v) }

    fun setImpressionCount(v: Int) = prefs.edit { putInt("IMPRESSION_COUNT", v) }

    fun getImpressionCount(): Int = prefs.getInt("IMPRESSION_COUNT", 0)

    fun setLastAdLoadTime(v: Long) = prefs.edit { putLong("LAST_AD_LOAD_TIME", v) }

    fun setInitialized(v: Boolean) = prefs.edit { putBoolean("IS_INITIALIZED", v) }

    /**
     * The default depends on the OS: on Android 10 (Q) or later an unset tip counts as already
     * shown, while on older versions it reads as false.
     */
    val isDarkModeTipShown: Boolean
        inline get() = prefs.getBoolean(
            "DARK_MODE_TIP_SHOW",
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        )

    val filePlayAdFirstClickCount: Int
        inline get() = prefs.getInt("FILE_PLAY_AD_FIRST_CLICK_COUNT", 0)

    fun setFilePlayAdClickCount(v: Int) = prefs.edit { putInt("FILE_PLAY_AD_CLICK_COUNT", v) }

    /**
     * The getter and setter use the same key, so a written value reads back unchanged, and 0 is
     * returned until something is stored.
     */
    var homeTabAdDisplayTime: Long
        inline get() = prefs.getLong("HOME_TAB_AD_DISPLAY_TIME", 0)
        set(value) = prefs.edit { putLong("HOME_TAB_AD_DISPLAY_TIME", value) }

    var homeTabAdDisplayCountToday: Int
        inline get() = prefs.getInt("HOME_TAB_AD_DISPLAY_COUNT_TODAY", 0)
        set(value) = prefs.edit { putInt("HOME_TAB_AD_DISPLAY_COUNT_TODAY", value) }


}
