package com.tech.downloader.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.tech.downloader.MainActivity
import com.tech.downloader.player.SessionBridge
import com.tech.downloader.ui.splash.SplashActivity
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * Starts the app as its launcher icon does: the main screen opens the splash for a result, the splash runs until it
 * finishes, and the main screen gets the result back. The host is set as a phone has it: the app's process carries
 * the package's name and the media player knows the app's sound.
 */
fun startFromLauncher(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, launch.component!!.className)
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    // A phone names the app's process after its package in the application info; WorkManager runs work only there.
    app.applicationInfo.processName = app.packageName
    // MediaPlayer.create(context, R.raw.download_complete) reads this data source under Robolectric.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.download_complete}"),
        ShadowMediaPlayer.MediaInfo(1000, 0))
    SessionBridge(app).start()
    val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

    val splashRequest = shadowOf(main).nextStartedActivityForResult
    assertEquals(SplashActivity::class.java.name, splashRequest.intent.component!!.className)
    val splash = Robolectric.buildActivity(SplashActivity::class.java, splashRequest.intent).setup()
    val deadline = System.currentTimeMillis() + 60_000
    while (!splash.get().isFinishing && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(20)
    }
    assertTrue("the splash finishes", splash.get().isFinishing)
    shadowOf(main).receiveResult(splashRequest.intent, Activity.RESULT_CANCELED, Intent())
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return main
}
