/*
 * Holds the three navigation arguments of the clipboard download dialog and converts them to and
 * from a Bundle under the keys "argUrl", "argIsFromIntent" and "argIsFromMod". A missing URL key
 * falls back to the empty default, but a URL key that is present with a null value is rejected
 * with an exception.
 */
package com.tech.downloader.ui.clipboard

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ClipboardDownloadDialogFragmentArgs(
  public val argUrl: String = "",
  public val argIsFromIntent: Boolean = false,
  public val argIsFromMod: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("argUrl", this.argUrl)
    result.putBoolean("argIsFromIntent", this.argIsFromIntent)
    result.putBoolean("argIsFromMod", this.argIsFromMod)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ClipboardDownloadDialogFragmentArgs {
      bundle.classLoader = ClipboardDownloadDialogFragmentArgs::class.java.classLoader
      val __argUrl : String?
      if (bundle.containsKey("argUrl")) {
        __argUrl = bundle.getString("argUrl")
        if (__argUrl == null) {
          throw IllegalArgumentException("Argument \"argUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        __argUrl = ""
      }
      // getBoolean returns false for an absent key, which matches the constructor defaults for
      // both flags.
      val __argIsFromIntent = bundle.getBoolean("argIsFromIntent")
      val __argIsFromMod = bundle.getBoolean("argIsFromMod")
      return ClipboardDownloadDialogFragmentArgs(__argUrl, __argIsFromIntent, __argIsFromMod)
    }
  }
}
