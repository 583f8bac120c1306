package com.tech.downloader.run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.start.startFromLauncher
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's run command (`mvn -B test -Dtest=AppRun`): starts the app under Robolectric from its launcher
 * activity with the local server running, lets the splash finish and hand back to the main screen, taps each
 * bottom item, and writes a PNG screenshot of each screen at a phone's size (app/target/run/) with the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AppRun {

    @Test
    fun run() {
        val main = startFromLauncher()

        val out = File(System.getProperty("app.run.out", "target/run")).apply { mkdirs() }
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertTrue("the bottom bar shows", bottom.isShown)
        shoot(main, File(out, "main.png"))
        for (item in listOf(R.id.nav_download, R.id.nav_me, R.id.nav_home)) {
            main.findViewById<View>(item).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(item, bottom.selectedItemId)
            shoot(main, File(out, "${main.resources.getResourceEntryName(item)}.png"))
        }
    }

    /** Draws the window into a PNG and prints the texts that are on screen. */
    private fun shoot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${file.absolutePath} (${root.width}x${root.height})")
        println("texts: " + texts(root).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        // Started before the App, so the services that take their address at its start (Sensors Data) reach it too.
        @ClassRule
        @JvmField
        val server = LocalServerRule()
    }
}
