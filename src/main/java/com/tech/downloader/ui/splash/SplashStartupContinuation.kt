/*
 * Runs as a suspend call for the splash screen and asks YtDlpWorkScheduler to enqueue init work,
 * passing false.
 */
package com.tech.downloader.ui.splash

import app.downloader.YtDlpWorkScheduler

/** Coroutine continuation for SplashActivity.onCreate. */
class SplashStartupContinuation(
    private val activity: SplashActivity,
) {
    suspend operator fun invoke() {
        YtDlpWorkScheduler.enqueueInitWork(
            activity,
            false,
        )
    }
}
