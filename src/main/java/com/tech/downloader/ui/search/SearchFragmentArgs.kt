/*
 * Carries the screen's one nullable argument, argUrl, for Navigation, writing and reading it in a
 * Bundle under the key "argUrl".
 */
package com.tech.downloader.ui.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
  val argUrl: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("argUrl", this.argUrl)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
      val __argUrl : String?
      if (bundle.containsKey("argUrl")) {
        __argUrl = bundle.getString("argUrl")
      } else {
        throw IllegalArgumentException("Required argument \"argUrl\" is missing and does not have an android:defaultValue")
      }
      return SearchFragmentArgs(__argUrl)
    }
  }
}
