/*
 * Fetches the music new-week listing through the home-page API; each call builds a new inner
 * request and wraps it in safeApiCall on the repository dispatcher.
 */
package app.download2

import app.downloader.safeApiCall
import com.tech.downloader.dto.MusicNewWeekResponse

class GetMusicNewWeekCoroutine(
    private val repository: HomeTabSourceRepository
) {

    private class MusicNewWeekRequestCoroutine(
        private val repository: HomeTabSourceRepository
    ) {
        suspend operator fun invoke(): MusicNewWeekResponse {
            return repository.homePageApi.getMusicNewWeekAsync()
        }
    }

    suspend operator fun invoke() = safeApiCall(repository.dispatcher) {
        MusicNewWeekRequestCoroutine(repository)()
    }
}
