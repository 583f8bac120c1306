package ads

import android.app.Activity
import android.app.Application
import android.content.Context
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import app.download2.awaitFlag
import com.sun.net.httpserver.HttpServer
import com.tech.downloader.advertisement.loader.AdDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdGatingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = AppPrefs(context.getSharedPreferences("ad_gating_test", Context.MODE_PRIVATE))
    private val dispatcher = AdDispatcher(context)
    private val stops = ArrayList<() -> Unit>()

    @After
    fun tearDown() {
        stops.forEach { it() }
        System.clearProperty("app.server.url")
    }

    /** A repository whose remote values come from a server answering [json] on /config. */
    private fun repositoryServing(json: String): AdConfigRepository {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/config") { exchange ->
            val body = json.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        stops += { server.stop(0) }
        System.setProperty("app.server.url", "http://127.0.0.1:${server.address.port}/")
        return AdConfigRepository().also { assertTrue(it.awaitFlag()) }
    }

    @Test
    fun splashAdFollowsTheRemoteSwitchAndTheDailyCount() {
        val off = SplashAdHelper(dispatcher, repositoryServing("""{"ytmp3_ad_enabled": false}"""), prefs)
        assertFalse("remote switch off", off.allowAd())

        val helper = SplashAdHelper(dispatcher, repositoryServing("""{"ytmp3_ad_enabled": true}"""), prefs)
        helper.displayCountLimit = 5
        val now = System.currentTimeMillis()
        prefs.prefs.edit().putInt("SPLASH_AD_DISPLAY_COUNT_TODAY", 4).putLong("SPLASH_AD_AD_DISPLAY_TIME", now).commit()
        assertTrue("below the daily count", helper.allowAd())

        prefs.prefs.edit().putInt("SPLASH_AD_DISPLAY_COUNT_TODAY", 5).commit()
        assertFalse("daily count reached", helper.allowAd())

        prefs.prefs.edit().putLong("SPLASH_AD_AD_DISPLAY_TIME", now - TimeUnit.DAYS.toMillis(1)).commit()
        assertTrue("a new day starts the count again", helper.allowAd())
        assertEquals(0, prefs.prefs.getInt("SPLASH_AD_DISPLAY_COUNT_TODAY", -1))
    }

    @Test
    fun filePlayAdWaitsForTheFirstClicksThenForClickCountAndInterval() {
        val server = LocalServer.start(0)
        stops += { server.stop() }
        System.setProperty("app.server.url", server.baseUrl())
        val repository = AdConfigRepository().also { assertTrue(it.awaitFlag()) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The local server's max_playing_interstitial: first ad after 2 clicks, then after more
        // than 1 click and at least 1 minute.
        val helper = FilePlayAdHelper(dispatcher, repository, prefs)
        helper.configure(activity)
        assertEquals(2, helper.firstAdDisplayThreshold)
        assertEquals(TimeUnit.MINUTES.toMillis(1), helper.displayIntervalMillis)

        helper.recordClick()
        assertFalse("one first click", helper.shouldShowAd())
        helper.recordClick()
        assertTrue("first clicks reached", helper.shouldShowAd())

        helper.recordDisplay()
        helper.recordClick()
        assertFalse("interval not passed", helper.shouldShowAd())

        val twoMinutesAgo = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(2)
        prefs.prefs.edit().putLong("FILE_PLAY_AD_DISPLAY_TIME", twoMinutesAgo).commit()
        assertTrue("count and interval passed", helper.shouldShowAd())
    }
}
