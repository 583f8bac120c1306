package com.tech.downloader.network

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the view model posts a value (background calls post from other threads). */
fun <T> LiveData<T>.awaitValue(timeoutMs: Long = 10_000): T? {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (value == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return value
}
