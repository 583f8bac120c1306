/*
 * Loads app-open and native ads by walking an ordered list of ad unit IDs. Each failed request
 * starts a new request at index + 1, and only the last failure reaches the caller. Both loaders
 * return at once, without calling any callback, unless the build flavor is online.
 * loadNativeAdForFragment only resolves the fragment's activity and then hands off to
 * loadNativeAd.
 */
package ads

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.tech.downloader.ytmp3.BuildConfig

object AdLoadHelper {
    fun loadAppOpenAd(
        context: Context,
        loadCallback: AppOpenAd.AppOpenAdLoadCallback?,
        index: Int = 0
    ) {
        // 仅 online 时加载广告
        if (BuildConfig.FLAVOR != "online") return
        // The caller's index must lie inside appOpenUnitIds or this throws; the retry path below
        // only passes indexes that pass its bounds check.
        val adUnitId = AdUnitIds.appOpenUnitIds[index]
        val adRequest = AdRequest.Builder().build()
        val appOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loadCallback?.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // With three IDs, failures at 0 and 1 retry at 1 and 2. A failure at 2 gives
                // nextIndex 3, so that error goes to loadCallback.
                val nextIndex = index + 1
                if (nextIndex < AdUnitIds.appOpenUnitIds.size) {
                    loadAppOpenAd(context, loadCallback, nextIndex)
                } else {
                    loadCallback?.onAdFailedToLoad(adError)
                }
            }
        }
        AppOpenAd.load(
            context, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            appOpenAdLoadCallback
        )
    }

    /**
     * index: 当前广告请求的索引，用于从[adIdList]中获取对应的广告ID。
     */
    fun loadNativeAd(
        activity: Activity,
        listener: NativeAd.OnNativeAdLoadedListener?,
        adListener: AdListener?,
        adIdList: List<String>,
        index: Int = 0
    ) {
        // 仅 online 时加载广告
        if (BuildConfig.FLAVOR != "online") return

        val adUnitId = adIdList[index]
        // If the activity was destroyed while the ad loaded, the ad is destroyed here and listener
        // never receives it.
        val onNativeAdLoadedListener = NativeAd.OnNativeAdLoadedListener { nativeAd ->
            if (activity.isDestroyed) {
                nativeAd.destroy()
                return@OnNativeAdLoadedListener
            }
            listener?.onNativeAdLoaded(nativeAd)
        }
        // Only load failures are overridden, so other AdListener events are not forwarded to
        // adListener.
        val retryAdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val nextIndex = index + 1
                if (nextIndex < adIdList.size) {
                    loadNativeAd(activity, listener, adListener, adIdList, nextIndex)
                } else {
                    adListener?.onAdFailedToLoad(loadAdError)
                }
            }
        }
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd(onNativeAdLoadedListener)
            .withAdListener(retryAdListener)
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun loadNativeAdForFragment(
        fragment: Fragment,
        listener: NativeAd.OnNativeAdLoadedListener?,
        adListener: AdListener?,
        adIdList: List<String>,
        index: Int = 0
    ) {
        // When the fragment has no activity, nothing is loaded and no callback runs.
        fragment.activity?.also {
            loadNativeAd(it, listener, adListener, adIdList, index)
        }
    }
}
