/*
 * Resolves video info for a URL and publishes the outcome once, as a OneShotEvent on videoInfo. It
 * checks the local video-info repository first and only fetches through the download repository on
 * a cache miss. A non-null fetched result is stored back, so later lookups of the same URL hit the
 * cache. The caller gets the launched Job to track or cancel.
 */
package com.tech.downloader.ui.clipboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download2.DownloadRepository
import app.download2.VideoInfoRepository
import app.downloader.OneShotEvent
import app.downloader.safeLaunch
import com.tech.downloader.dto.UrlParseResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import java.io.File
import javax.inject.Inject

@HiltViewModel
class ClipboardDownloadViewModel @Inject constructor(
  private val repoVideoInfo: VideoInfoRepository,
  private val repoVideoParser: DownloadRepository
) : ViewModel() {

  private val _videoInfo = MutableLiveData<OneShotEvent<UrlParseResult>>()
  val videoInfo: LiveData<OneShotEvent<UrlParseResult>>
    get() = _videoInfo

  fun getVideoInfo(
    url: String,
    outputFile: File,
    shouldPost: Boolean = true
  ): Job {
    return viewModelScope.safeLaunch {
      var publishedEvent = false
      // On a cache hit the coroutine returns early without fetching; with shouldPost false,
      // nothing is posted at all.
      val cached = repoVideoInfo.queryVideo(url)
      if (cached != null) {
        val event = OneShotEvent(UrlParseResult(url, cached))
        if (shouldPost) {
          _videoInfo.postValue(event)
          publishedEvent = true
        }
        return@safeLaunch
      }

      val result = repoVideoParser.fetchVideoInfo(
        videoUrl = url,
        infoFile = outputFile,
        onOutput = { }
      )

      // A null result is not cached, but it is still posted below with null info so observers can
      // tell that parsing failed.
      if (result != null) {
        repoVideoInfo.insertVideo(result)
      }

      if (!publishedEvent && shouldPost) {
          val event = OneShotEvent(
            UrlParseResult(
              videoUrl = url,
              videoInfo = result
            )
          )

        _videoInfo.postValue(event)
        publishedEvent = true
      }
    }
  }
}
