package com.tech.downloader.vo

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A site shortcut on the home screen: its name, its logo and the page it opens.
 */
data class TrendingWebsite(@StringRes val titleRes: Int, @DrawableRes val logoRes: Int, val url: String)
