/*
 * Holds the ad unit ID lists for each ad format. AdLoadHelper tries appOpenUnitIds from index 0
 * upward, so list order sets the fallback order.
 */
package ads

object AdUnitIds {
    val appOpenUnitIds = listOf(
        "YOUR_APP_OPEN_AD_UNIT_ID_1",
        "YOUR_APP_OPEN_AD_UNIT_ID_2",
        "YOUR_APP_OPEN_AD_UNIT_ID_3",
    )
    val bannerUnitIds = listOf(
        "YOUR_BANNER_AD_UNIT_ID_1",
        "YOUR_BANNER_AD_UNIT_ID_2",
        "YOUR_BANNER_AD_UNIT_ID_3",
    )
    val interstitialUnitIds = listOf(
        "YOUR_INTERSTITIAL_AD_UNIT_ID_1",
        "YOUR_INTERSTITIAL_AD_UNIT_ID_2",
        "YOUR_INTERSTITIAL_AD_UNIT_ID_3"
    )
}
