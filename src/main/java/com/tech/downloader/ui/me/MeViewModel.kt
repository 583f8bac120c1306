package com.tech.downloader.ui.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download2.AppPrefs
import app.download2.DependencyHolder
import app.download2.OfflineUpdateFetcher
import app.downloader.safeLaunch
import com.google.android.gms.measurement.internal.d_2
import com.inmobi.media.d0_2
import com.inmobi.media.e0_2
import com.tech.downloader.dto.OfflineUpdateInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class MeViewModel(
    private val repoUpdate: DependencyHolder,
    private val repoSharedPref: AppPrefs
) : ViewModel() {


    private val _offlineUpdateInfo = MutableLiveData<OfflineUpdateInfo>()
    val offlineUpdateInfo: LiveData<OfflineUpdateInfo> get() = _offlineUpdateInfo

    /**
     * The fetch runs on repoUpdate.dispatcher, and observers get the result through postValue. The
     * returned Job lets the caller cancel or wait on the check.
     */
    fun checkOfflineUpdate(): Job = viewModelScope.safeLaunch {
        val persistCountry = withContext(repoUpdate.dispatcher) {
            OfflineUpdateFetcher()
        }
        _offlineUpdateInfo.postValue(persistCountry)
    }


    /**
     * Reads -1 when nothing is stored under this key. clearUpdateDownloadReferenceId writes the
     * same -1 back.
     */
    val updateDownloadReferenceId: Long
        get() = repoSharedPref.sharedPreferences.getLong("DOWNLOAD_UPDATE_REFERENCE_ID", -1L)
    val appUpdateVersionCode: Int
        get() = repoSharedPref.sharedPreferences.getInt("APP_UPDATE_VERSION_CODE", 31311)

    fun saveAppUpdateVersionCode(versionCode: Int) {
        d0_2.a(repoSharedPref.sharedPreferences, "APP_UPDATE_VERSION_CODE", versionCode)
    }

    fun saveDownloadManagerReferenceId(id: Long) {
        e0_2.a(repoSharedPref.sharedPreferences, "DOWNLOAD_UPDATE_REFERENCE_ID", id)
    }

    fun clearUpdateDownloadReferenceId() {
        repoSharedPref.downloadUpdateReferenceId = -1L
    }

    /**
     * Reads true when nothing has been stored yet.
     */
    var appUpdateRedDotShown: Boolean
        get() = repoSharedPref.sharedPreferences.getBoolean("IS_APP_UPDATE_RED_DOT_SHOWN", true)
        set(value) {
            d_2.a(repoSharedPref.sharedPreferences, "IS_APP_UPDATE_RED_DOT_SHOWN", value)
        }
}
