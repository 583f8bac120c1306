package com.tech.downloader

import android.support.v4.media.MediaBrowserCompat

/**
 * A new instance is passed to unsubscribe in onCleared. It overrides nothing.
 */
class UnsubscribeCallback : MediaBrowserCompat.SubscriptionCallback()
