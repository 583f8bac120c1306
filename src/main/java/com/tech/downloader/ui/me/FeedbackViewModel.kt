/*
 * Submits user feedback on the IO dispatcher and publishes a single Boolean result through
 * LiveData. It builds a map holding the question, email, device model, OS release, a fixed version
 * string, a lowercase country code and an external-storage summary. It then executes the
 * repository's feedback API call synchronously. Only an HTTP 200 posts true; any other status or
 * any exception posts false.
 */
package com.tech.downloader.ui.me

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import network.ApiResult
import app.download2.FeedbackRepository
import java.io.File
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class FeedbackViewModel @Inject constructor(private val repoFeedback: FeedbackRepository) :
    ViewModel() {

  /**
   * Latest submission result. Values arrive through postValue because they are produced off the
   * main thread.
   */
  private val _feedback = MutableLiveData<Boolean>()
  val feedbackLiveData: LiveData<Boolean>
    get() = _feedback

  fun submitFeedback(userQuestion: String, userEmail: String) {
    // Runs on IO because execute() and the StatFs reads block the thread.
    viewModelScope.launch(Dispatchers.IO) {
      // Country from the SIM; any exception here yields "", which sends the code below to the
      // locale fallback.
      val countryIso: String =
          try {
            val telephonyManager =
                repoFeedback.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso: String = telephonyManager.simCountryIso
            simCountryIso
          } catch (e: Exception) {
            e.printStackTrace()
            ""
          }

      // SIM ISO "US" gives "us". With an empty SIM ISO and a default locale country of "DE", the
      // result is "de".
      val deviceCountry =
          if (TextUtils.isEmpty(countryIso)) {
            Locale.getDefault().country.lowercase(Locale.ROOT)
          } else countryIso.lowercase(Locale.getDefault())

      // Yields "" when storage is unavailable or the measurement is skipped, and that empty string
      // is still sent.
      val memoryMsg = getStorageMessage(repoFeedback.context)

      AppLogger.log("device country: $deviceCountry, storage: $memoryMsg")
      val params =
          HashMap<String, String>().apply {
            put(QUESTION_KEY, userQuestion)
            put(EMAIL_KEY, userEmail)
            put(DEVICE_KEY, Build.MODEL)
            put(ANDROID_KEY, Build.VERSION.RELEASE)
            put(VERSION_KEY, "3.13.1_ytmp3")
            put(COUNTRY_KEY, deviceCountry)
            put(MEMORY_KEY, memoryMsg)
          }
      val response =
          try {
            // Blocks until the server answers. Any response without an exception becomes Success
            // carrying only its status code.
            val httpResponse = repoFeedback.feedbackApi.submitFeedback(params).execute()
            ApiResult.Success(httpResponse.code())
          } catch (e: Exception) {
            AppLogger.log("Exception: $e")
            ApiResult.Failure(e)
          }
      when (response) {
        is ApiResult.Success -> {
          // Only 200 counts as success, so a 204 or a 302 still posts false.
          if (response.value == 200) {
            _feedback.postValue(true)
          } else _feedback.postValue(false)
        }
        is ApiResult.Failure -> {
          _feedback.postValue(false)
        }
      }
    }
  }

  private fun getStorageMessage(context: Context): String {
    var storage = ""
    val storageAvailable =
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
          val file = File(Environment.getExternalStorageDirectory().path)
          // Storage counts as available only if the root directory exists, or can be created,
          // after the mount check.
          file.exists() || file.mkdirs()
        } else false
    if (storageAvailable) {
      val sharedPreferences = context.getSharedPreferences("UI_PREF", Context.MODE_PRIVATE)
      // 1 is stored before measuring and 2 after; a leftover 1 means an earlier attempt
      // did not finish, so the measurement is skipped.
      if (sharedPreferences.getInt("get_memory_error", 0) != 1) {
        val path = Environment.getExternalStorageDirectory().path
        if (!TextUtils.isEmpty(path) && File(path).exists()) {
          sharedPreferences.edit().putInt("get_memory_error", 1).apply()
          val statFs = StatFs(path)
          val blockSize = statFs.blockSizeLong
          val availableBlocks = statFs.availableBlocksLong
          val blockCount = statFs.blockCountLong
          val format = DecimalFormat("0.0")
          // Bytes per MiB. With blockSize 4096, 262144 available blocks and 524288 total blocks,
          // the result is "1024.0/2048.0MB".
          val megabyte = 1048576f
          storage =
              format.format((availableBlocks * blockSize / megabyte).toDouble()) +
                  "/" +
                  format.format((blockSize * blockCount / megabyte).toDouble()) +
                  "MB"
          sharedPreferences.edit().putInt("get_memory_error", 2).apply()
        }
      }
    }
    return storage
  }

  /**
   * Keys under which each value is placed in the map passed to the feedback API.
   */
  companion object {
    const val QUESTION_KEY = "entry.1086016385"
    const val EMAIL_KEY = "entry.688830053"
    const val DEVICE_KEY = "entry.480776308"
    const val ANDROID_KEY = "entry.437247458"
    const val VERSION_KEY = "entry.1699806807"
    const val COUNTRY_KEY = "entry.1270809159"
    const val MEMORY_KEY = "entry.2005930961"
  }
}
