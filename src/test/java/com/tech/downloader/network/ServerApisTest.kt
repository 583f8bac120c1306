package com.tech.downloader.network

import org.robolectric.RuntimeEnvironment
import app.download2.FeedbackRepository
import app.download2.HomeTabSourceRepository
import app.download2.SearchSuggestCoroutine
import app.download2.SearchSuggestRepository
import app.downloader.Result
import com.tech.downloader.di.NetworkModule
import com.tech.downloader.dto.HomeTabListItem
import com.tech.downloader.dto.HomeTabResponse
import com.tech.downloader.ui.me.FeedbackViewModel
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's server calls, through its repositories and the clients of NetworkModule, against the local server. */
@RunWith(RobolectricTestRunner::class)
class ServerApisTest {
    @get:Rule
    val server = LocalServerRule()

    private fun homeRepository() = HomeTabSourceRepository(
        NetworkModule.provideHomePageApi(NetworkModule.provideOkHttpClient(), NetworkModule.provideMoshi()),
        Dispatchers.IO
    )

    private fun suggestions(query: String): List<String> = runBlocking {
        val repository = SearchSuggestRepository(
            NetworkModule.provideSearchSuggestApi(NetworkModule.provideOkHttpClient()), Dispatchers.IO
        )
        val result = SearchSuggestCoroutine(repository, query, "en")() as Result.Success
        result.value.suggestionItemList.map { it.suggestion.data }
    }

    private fun homeTab(categoryId: Int, offset: Int) = runBlocking { homeRepository().getHomeTabSource(categoryId, offset) }

    private fun titles(result: Result<HomeTabResponse>): List<String?> =
        (result as Result.Success).value.payload!!.result!!.map(HomeTabListItem::title)

    @Test
    fun homeTabPagesFollowCategoryAndOffset() {
        val forYou = (homeTab(6, 0) as Result.Success).value
        assertEquals(1, forYou.status)
        val firstPage = forYou.payload!!.result!!
        assertEquals(10, firstPage.size)
        assertEquals("Morning acoustic set in the park", firstPage[0].title)
        assertTrue(firstPage[0].source.startsWith(server.baseUrl() + "media/"))
        assertEquals(listOf("Meteor shower over the desert", "Magic trick revealed",
            "Marathon finish line moments", "Drone show over the bay"), titles(homeTab(4, 10)))
        // past the end of a category, or a category with nothing: an empty page
        assertEquals(emptyList<String>(), titles(homeTab(5, 10)))
        assertEquals(emptyList<String>(), titles(homeTab(99, 0)))
    }

    @Test
    fun chartsComeRanked() = runBlocking {
        val repository = homeRepository()
        val top = (repository.getTop20() as Result.Success).value.payload!!.result!!
        assertEquals(20, top.size)
        assertEquals("Viral dance challenge compilation", top[0].title)
        assertTrue(top.zipWithNext().all { (a, b) -> a.score!! >= b.score!! })
        val week = (repository.getMusicNewWeek() as Result.Success).value.payload!!.result!!
        assertEquals("Chart-topping single, live", week[0].title)
        assertTrue(week.zipWithNext().all { (a, b) -> a.createTime >= b.createTime })
    }

    @Test
    fun suggestionsMatchTheTypedText() {
        assertEquals(listOf("guitar chords for beginners", "guitar cover summer", "acoustic guitar cover"), suggestions("guitar"))
        assertEquals(listOf("piano chords for beginners", "piano focus playlist"), suggestions("Piano"))
        assertEquals(emptyList<String>(), suggestions(""))
    }

    private fun submitFeedback(question: String): Boolean? {
        val viewModel = FeedbackViewModel(
            FeedbackRepository(NetworkModule.provideFeedbackApi(NetworkModule.provideOkHttpClient()),
                RuntimeEnvironment.getApplication())
        )
        viewModel.submitFeedback(question, "me@example.org")
        return viewModel.feedbackLiveData.awaitValue()
    }

    @Test
    fun feedbackReachesTheServer() {
        assertEquals(true, submitFeedback("Downloads stop at 99%"))
        val report = URL(server.baseUrl() + "feedback").readText()
        assertTrue(report, report.contains("entry.1086016385=Downloads stop at 99%"))
        assertTrue(report, report.contains("entry.1699806807=3.13.1_ytmp3"))
    }

    @Test
    fun unreachableServerGivesTheErrorStates() {
        server.stop()
        assertEquals(Result.NetworkError, homeTab(6, 0))
        assertEquals(false, submitFeedback("anyone there?"))
    }
}
