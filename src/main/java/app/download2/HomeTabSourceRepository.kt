package app.download2

import api.HomePageApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the home API and the dispatcher the request wrappers run on.
 */
class HomeTabSourceRepository (
    val homePageApi: HomePageApi,
    val dispatcher: CoroutineDispatcher)
