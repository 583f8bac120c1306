/*
 * Holds one string navigation argument, the media id, and converts it to and from a Bundle under
 * the key "argMediaId", using an empty string when the key is missing.
 */
package com.tech.downloader.ui.player

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlayerFragmentArgs(
  val argMediaId: String = ""
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
      bundle.classLoader = PlayerFragmentArgs::class.java.classLoader
      val __argMediaId : String
      if (bundle.containsKey("argMediaId")) {
        // A key that is present but holds null throws instead of falling back to the default.
        __argMediaId = bundle.getString("argMediaId") ?:
            throw IllegalArgumentException("Argument \"argMediaId\" is marked as non-null but was passed a null value.")
      } else {
        __argMediaId = ""
      }
      return PlayerFragmentArgs(__argMediaId)
    }
  }

  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("argMediaId", this.argMediaId)
    return __result
  }
}
