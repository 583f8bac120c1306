/*
 * Fetches ad settings from Firebase Remote Config once at construction and serves them by
 * placement. A successful fetch parses the JSON list into adConfigs before adFlag turns true, so
 * getAdConfig returns null until callers have seen that flag. isAdEnabled rereads its remote
 * boolean on every call.
 */
package app.download2

import ads.AdConfig
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.AppLogger

class AdConfigRepository {

    companion object {
        private const val PRODUCT = "ytmp3"
        private const val PREMIUM_PRODUCT = "mod1"
        private const val KEY_AD_ENABLED = "ytmp3_ad_enabled"
        private const val KEY_AD_CONFIG = "${PRODUCT}_ad_config"
    }

    val remoteConfig = FirebaseRemoteConfig.getInstance()

    val placementLiveData = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<String>()
    val enabledLiveData = MutableLiveData<Boolean>()

    private val adConfigs = ArrayList<AdConfig>()

    private val mutableAdFlag = MutableStateFlow(false)

    /**
     * Starts false and turns true only after a successful fetch, so a failed fetch leaves it
     * false.
     */
    val adFlag: StateFlow<Boolean> = mutableAdFlag

    init {
        // Fetched once per repository (a singleton): the ad list is filled and adFlag raised when the
        // values are in, so the observers waiting on adFlag set their placements up.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                loadAdConfigs()
                mutableAdFlag.value = true
            } else {
                AppLogger.logger.error("remote config fetch failed: ${task.exception}")
            }
        }
    }

    private fun loadAdConfigs() {
        val list: List<AdConfig>? = try {
            Gson().fromJson(remoteConfig.getString(KEY_AD_CONFIG), AdConfigListType().type)
        } catch (e: Exception) {
            AppLogger.logger.error("bad $KEY_AD_CONFIG: $e")
            null
        }
        // The list is cleared even when parsing failed or gave null, which leaves no placement
        // configured.
        synchronized(adConfigs) {
            adConfigs.clear()
            list?.let { adConfigs.addAll(it) }
        }
    }

    /**
     * The two constants differ, so the second check is always true and the remote flag alone
     * decides.
     */
    fun isAdEnabled() = remoteConfig.getBoolean(KEY_AD_ENABLED) && PRODUCT != PREMIUM_PRODUCT

    fun getAdConfig(placement: String): AdConfig? {
        AppLogger.logger.log("getAdConfig placement:$placement")
        // When several entries share a placement, the last one in list order wins.
        return synchronized(adConfigs) { adConfigs.filter { it.placement == placement }.map { it.copy() }.lastOrNull() }
    }
}
