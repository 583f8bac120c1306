package com.tech.downloader.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * Starts the app as its launcher icon does: the main screen opens the splash for a result, the splash runs until it
 * finishes, and the main screen gets the result back. The host is set as a phone has it: the app's process carries
 * the package's name, the device is on Wi-Fi and the media player knows the app's sound.
 */
fun startFromLauncher(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, launch.component!!.className)
    // ACCESS_NETWORK_STATE as a phone grants the manifest's install-time permissions (Sensors Data checks it).
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE)
    // A phone names the app's process after its package in the application info; WorkManager runs work only there.
    app.applicationInfo.processName = app.packageName
    // On Wi-Fi, a network the analytics SDKs know (Sensors Data sends only on one it knows).
    val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
    network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    network.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork,
        ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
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
