/*
 * Typed holder for the single "from" navigation argument of the feedback screen, converted to and
 * from a Bundle under the key "from". A missing key yields "1", while a key present with a null
 * value is rejected.
 */
package com.tech.downloader.ui.me

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeedbackFragmentArgs(val from: String = "1") : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("from", this.from)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
      bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
      // An absent key and a key holding null are treated differently: the first gets the default,
      // the second throws IllegalArgumentException.
      val __from =
          if (bundle.containsKey("from")) {
            bundle.getString("from")
                ?: throw IllegalArgumentException(
                    "Argument \"from\" is marked as non-null but was passed a null value."
                )
          } else "1"
      return FeedbackFragmentArgs(__from)
    }
  }
}
