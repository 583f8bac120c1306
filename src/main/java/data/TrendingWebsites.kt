package data

import com.tech.downloader.vo.TrendingWebsite
import com.tech.downloader.ytmp3.R

/** The popular sites the home screens offer to open in the app's browser: sites the link parser takes. */
object TrendingWebsites {
    fun getAll(): List<TrendingWebsite> = listOf(
        TrendingWebsite(R.string.site_youtube, R.drawable.ic_site_youtube, "https://m.youtube.com/"),
        TrendingWebsite(R.string.site_facebook, R.drawable.ic_site_facebook, "https://m.facebook.com/watch/"),
        TrendingWebsite(R.string.site_instagram, R.drawable.ic_site_instagram, "https://www.instagram.com/"),
        TrendingWebsite(R.string.site_tiktok, R.drawable.ic_site_tiktok, "https://www.tiktok.com/"),
        TrendingWebsite(R.string.site_twitter, R.drawable.ic_site_twitter, "https://x.com/"),
        TrendingWebsite(R.string.site_vimeo, R.drawable.ic_site_vimeo, "https://vimeo.com/"),
        TrendingWebsite(R.string.site_dailymotion, R.drawable.ic_site_dailymotion, "https://www.dailymotion.com/"),
        TrendingWebsite(R.string.site_soundcloud, R.drawable.ic_site_soundcloud, "https://soundcloud.com/"),
    )
}
