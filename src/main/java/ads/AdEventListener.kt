/*
 * Callbacks for ad load, display, impression, click and close outcomes.
 */
package ads

interface AdEventListener {

    fun onAdLoaded()

    fun onAdLoadFail(errorMsg: String)

    fun onAdImpression()

    fun onAdClicked()

    fun onAdClosed()

    fun onAdShowFail(errorMsg: String)
}
