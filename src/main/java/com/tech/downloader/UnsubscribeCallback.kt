package com.tech.downloader

import android.support.v4.media.MediaBrowserCompat

/**
 * It overrides nothing.
 */
class UnsubscribeCallback : MediaBrowserCompat.SubscriptionCallback()
