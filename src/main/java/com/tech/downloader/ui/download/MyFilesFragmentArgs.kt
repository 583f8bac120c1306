/*
 * Holds the seven navigation arguments of MyFilesFragment and converts them to and from a Bundle.
 * toBundle writes every field under a key named after it. fromBundle reads each key back and falls
 * back to the constructor's defaults when a key is absent, so fromBundle(toBundle()) gives back an
 * equal instance.
 */
package com.tech.downloader.ui.download

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Strings default to null and integers to 0, except argPlayAllNew, which defaults to 1.
 */
data class MyFilesFragmentArgs(
    val argFileUri: String? = null,
    val argFileType: Int = 0,
    val newSongFileUrl: String? = null,
    val argFromModUrl: String? = null,
    val argFromModType: Int = 0,
    val argFromModSize: Int = 0,
    val argPlayAllNew: Int = 1
) : NavArgs {
    /**
     * @return a `Bundle` containing all of the argument data associated with this NavArgs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle() = Bundle().apply {
        // Key strings here must match those fromBundle looks up; a key renamed on one side makes
        // the other silently use the default.
        putString("argFileUri", this@MyFilesFragmentArgs.argFileUri)
        putInt("argFileType", this@MyFilesFragmentArgs.argFileType)
        putString("newSongFileUrl", this@MyFilesFragmentArgs.newSongFileUrl)
        putString("argFromModUrl", this@MyFilesFragmentArgs.argFromModUrl)
        putInt("argFromModType", this@MyFilesFragmentArgs.argFromModType)
        putInt("argFromModSize", this@MyFilesFragmentArgs.argFromModSize)
        putInt("argPlayAllNew", this@MyFilesFragmentArgs.argPlayAllNew)
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        /**
         * @param bundle a bundle holding the argument data
         * @return a new instance of `MyFilesFragmentArgs`
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyFilesFragmentArgs {
            // Sets the loader the bundle uses when it unparcels its values.
            bundle.classLoader = MyFilesFragmentArgs::class.java.classLoader
            val __argFileUri : String?
            if (bundle.containsKey("argFileUri")) {
              __argFileUri = bundle.getString("argFileUri")
            } else {
              __argFileUri = null
            }
            val __argFileType : Int
            if (bundle.containsKey("argFileType")) {
              // Bundle.getInt returns 0 if the key holds a non-Int value.
              __argFileType = bundle.getInt("argFileType")
            } else {
              __argFileType = 0
            }
            val __newSongFileUrl : String?
            if (bundle.containsKey("newSongFileUrl")) {
              __newSongFileUrl = bundle.getString("newSongFileUrl")
            } else {
              __newSongFileUrl = null
            }
            val __argFromModUrl : String?
            if (bundle.containsKey("argFromModUrl")) {
              __argFromModUrl = bundle.getString("argFromModUrl")
            } else {
              __argFromModUrl = null
            }
            val __argFromModType : Int
            if (bundle.containsKey("argFromModType")) {
              __argFromModType = bundle.getInt("argFromModType")
            } else {
              __argFromModType = 0
            }
            val __argFromModSize : Int
            if (bundle.containsKey("argFromModSize")) {
              __argFromModSize = bundle.getInt("argFromModSize")
            } else {
              __argFromModSize = 0
            }
            val __argPlayAllNew : Int
            if (bundle.containsKey("argPlayAllNew")) {
              __argPlayAllNew = bundle.getInt("argPlayAllNew")
            } else {
              // Absent means 1 here, not 0, matching the constructor default.
              __argPlayAllNew = 1
            }
            // Arguments are positional, so their order must follow the constructor's parameter
            // order.
            return MyFilesFragmentArgs(__argFileUri, __argFileType, __newSongFileUrl, __argFromModUrl,
                __argFromModType, __argFromModSize, __argPlayAllNew)
        }
    }
}
