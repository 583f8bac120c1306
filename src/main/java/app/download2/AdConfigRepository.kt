package app.download2

import ads.AdConfig
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.AppLogger

class AdConfigRepository {

    companion object {
        private const val PRODUCT = "ytmp3"
        private const val PREMIUM_PRODUCT = "mod1"
        private const val KEY_AD_ENABLED = "ytmp3_ad_enabled"
    }

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    val placementLiveData = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<String>()
    val enabledLiveData = MutableLiveData<Boolean>()

    private val adConfigs = ArrayList<AdConfig>()

    private val mutableAdFlag = MutableStateFlow(false)

    val adFlag: StateFlow<Boolean> = mutableAdFlag

    /**
     * Ads show only if the remote flag is on and this product differs from the premium one; with
     * these constants the second check always passes.
     */
    fun isAdEnabled() = remoteConfig.getBoolean(KEY_AD_ENABLED) && PRODUCT != PREMIUM_PRODUCT

    fun getAdConfig(placement: String): AdConfig? {
        AppLogger.logger.log("getAdConfig placement:$placement")
        // Later entries win for a duplicate placement; null when none match. The result comes from
        // copy(), not the stored entry.
        return adConfigs.filter { it.placement == placement }.map { it.copy() }.lastOrNull()
    }
}
