/*
 * Holds the "Me" screen's update state: checkOfflineUpdate runs OfflineUpdateFetcher on the
 * injected dispatcher and publishes the result through offlineUpdateInfo, while the other members
 * read and write update-related values in the AppPrefs preferences. Those values are the download
 * reference id, the last update version code and a red-dot flag; each getter has a default for
 * keys never written.
 */
package com.tech.downloader.ui.me

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.download2.AppPrefs
import app.download2.DependencyHolder
import app.download2.OfflineUpdateFetcher
import app.downloader.safeLaunch
import com.tech.downloader.dto.OfflineUpdateInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@HiltViewModel
class MeViewModel @Inject constructor(
    private val repoUpdate: DependencyHolder,
    private val repoSharedPref: AppPrefs
) : ViewModel() {


    private val _offlineUpdateInfo = MutableLiveData<OfflineUpdateInfo>()
    val offlineUpdateInfo: LiveData<OfflineUpdateInfo> get() = _offlineUpdateInfo

    /**
     * The fetch runs off the caller's thread on repoUpdate.dispatcher, and its result is posted
     * once the call returns; each call starts a new job.
     */
    fun checkOfflineUpdate(): Job = viewModelScope.safeLaunch {
        val persistCountry = withContext(repoUpdate.dispatcher) {
            OfflineUpdateFetcher().getOfflineUpdateInfo()
        }
        // postValue is safe from any thread; values posted in quick succession can collapse so
        // observers see only the latest.
        _offlineUpdateInfo.postValue(persistCountry)
    }


    /**
     * Returns -1 when no id has been saved, which is also the value clearUpdateDownloadReferenceId
     * passes to AppPrefs.
     */
    val updateDownloadReferenceId: Long
        get() = repoSharedPref.prefs.getLong("DOWNLOAD_UPDATE_REFERENCE_ID", -1L)
    val appUpdateVersionCode: Int
        get() = repoSharedPref.prefs.getInt("APP_UPDATE_VERSION_CODE", 31311)

    fun saveAppUpdateVersionCode(versionCode: Int) {
        repoSharedPref.prefs.edit { putInt("APP_UPDATE_VERSION_CODE", versionCode) }
    }

    fun saveDownloadManagerReferenceId(id: Long) {
        repoSharedPref.prefs.edit { putLong("DOWNLOAD_UPDATE_REFERENCE_ID", id) }
    }

    fun clearUpdateDownloadReferenceId() {
        repoSharedPref.setDownloadUpdateReferenceId(-1L)
    }

    /**
     * Reads true until a value is first written.
     */
    var appUpdateRedDotShown: Boolean
        get() = repoSharedPref.prefs.getBoolean("IS_APP_UPDATE_RED_DOT_SHOWN", true)
        set(value) {
            repoSharedPref.prefs.edit { putBoolean("IS_APP_UPDATE_RED_DOT_SHOWN", value) }
        }
}
