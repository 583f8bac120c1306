package com.tech.downloader.ui.homeNew

import app.download2.AdConfigRepository
import app.download2.HomeTabSourceRepository
import app.home.HomeTabListResult
import com.tech.downloader.di.NetworkModule
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.network.awaitValue
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab's feed states, as HomeTabFragment asks HomeTabViewModel for a category page. */
@RunWith(RobolectricTestRunner::class)
class HomeTabViewModelTest {
    @get:Rule
    val server = LocalServerRule()

    private fun page(category: Int, offset: Int): HomeTabListResult {
        val viewModel = HomeTabViewModel(
            HomeTabSourceRepository(
                NetworkModule.provideHomePageApi(NetworkModule.provideOkHttpClient(), NetworkModule.provideMoshi()),
                Dispatchers.IO
            ),
            AdConfigRepository()
        )
        viewModel.getHomeTabSource(category, offset)
        return viewModel.homeTabState.awaitValue()!!.getContentIfNotHandled()!!
    }

    @Test
    fun feedPagesAndTheirErrorStates() {
        val forYou = page(6, 0) as HomeTabListResult.Success
        assertEquals(10, forYou.data.size)
        assertEquals("Morning acoustic set in the park", forYou.data[0].title)
        // an empty first page is an error, an empty later page is the end of the list
        assertTrue(page(99, 0) is HomeTabListResult.Error)
        assertEquals(emptyList<Any>(), (page(5, 10) as HomeTabListResult.Success).data)
        server.stop()
        assertTrue(page(6, 0) is HomeTabListResult.NetworkError)
    }
}
