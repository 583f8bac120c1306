package app.download2

import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** Waits (running the main looper, where the fetch reports) until the repository has its values. */
fun AdConfigRepository.awaitFlag(expected: Boolean = true, timeoutMs: Long = 5000): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (adFlag.value == expected) return true
        Thread.sleep(20)
    }
    return adFlag.value == expected
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdConfigRepositoryTest {
    private var server: LocalServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun fetchesRemoteConfigFromTheLocalServerAndFillsThePlacements() {
        val server = LocalServer.start(0).also { server = it }
        System.setProperty("app.server.url", server.baseUrl())

        val repository = AdConfigRepository()
        assertTrue("adFlag raised after the fetch", repository.awaitFlag())

        assertTrue(repository.isAdEnabled())
        val playing = repository.getAdConfig("max_playing_interstitial")!!
        assertEquals("playing", playing.placementId)
        assertEquals(2, playing.firstTimeCount)
        assertEquals(1, playing.intervalSongCount)
        assertEquals(5, repository.getAdConfig("max_splash_interstitial")!!.displayCountLimit)
        assertNull(repository.getAdConfig("no_such_placement"))
        assertEquals(1L, repository.remoteConfig.getLong("ytmp3_splash_ad_delay_time"))
        assertEquals(server.baseUrl() + "runtime/yt-dlp.zip", repository.remoteConfig.getString("library_url_0718"))
    }

    @Test
    fun unreachableServerLeavesTheFlagDown() {
        val stopped = LocalServer.start(0)
        val url = stopped.baseUrl()
        stopped.stop()
        System.setProperty("app.server.url", url)

        val repository = AdConfigRepository()
        assertFalse(repository.awaitFlag(expected = true, timeoutMs = 1500))
        assertNull(repository.getAdConfig("max_splash_interstitial"))
    }
}
