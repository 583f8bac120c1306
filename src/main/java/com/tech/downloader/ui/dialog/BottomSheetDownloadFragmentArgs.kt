/*
 * Holds the navigation arguments for the download bottom sheet and converts them to and from a
 * Bundle under keys named after the properties. argVideoInfo and argNav2DownloadPage are required.
 * argIsFromIntent defaults to false, and the two strings default to "" when their keys are absent.
 * VideoInfo is stored as Parcelable if it implements that, otherwise as Serializable. fromBundle
 * reverses toBundle, so a round trip yields equal data-class values.
 */
package com.tech.downloader.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.tech.downloader.vo.VideoInfo

data class BottomSheetDownloadFragmentArgs(
    val argVideoInfo: VideoInfo,
    val argNav2DownloadPage: Boolean,
    val argIsFromIntent: Boolean = false,
    val argDownloadSource: String = "",
    val argFragmentRequestKey: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a VideoInfo implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(VideoInfo::class.java)) {
            bundle.putParcelable("argVideoInfo", this.argVideoInfo as Parcelable)
        } else {
            if (!java.io.Serializable::class.java.isAssignableFrom(VideoInfo::class.java)) {
                // Fails at runtime rather than writing a value that cannot be restored.
                throw UnsupportedOperationException(VideoInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            bundle.putSerializable("argVideoInfo", this.argVideoInfo as java.io.Serializable)
        }

        bundle.putBoolean("argNav2DownloadPage", this.argNav2DownloadPage)
        bundle.putBoolean("argIsFromIntent", this.argIsFromIntent)
        bundle.putString("argDownloadSource", this.argDownloadSource)
        bundle.putString("argFragmentRequestKey", this.argFragmentRequestKey)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetDownloadFragmentArgs {
            // Sets the class loader so the stored VideoInfo can be unmarshalled from the Bundle.
            bundle.setClassLoader(BottomSheetDownloadFragmentArgs::class.java.classLoader)
            // A missing required key throws IllegalArgumentException instead of using a default.
            if (!bundle.containsKey("argVideoInfo")) {
                throw IllegalArgumentException("Required argument \"argVideoInfo\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(VideoInfo::class.java) && !java.io.Serializable::class.java.isAssignableFrom(
                        VideoInfo::class.java
                    )
                ) {
                    throw UnsupportedOperationException(VideoInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // bundle.get returns the value in whichever form toBundle stored it. A key
                    // that is present but holds null is rejected rather than defaulted.
                    val argVideoInfo = bundle.get("argVideoInfo") as VideoInfo? ?:
                    throw IllegalArgumentException("Argument \"argVideoInfo\" is marked as non-null but was passed a null value.")
                    if (!bundle.containsKey("argNav2DownloadPage")) {
                        throw IllegalArgumentException("Required argument \"argNav2DownloadPage\" is missing and does not have an android:defaultValue")
                    } else {
                        val argNav2DownloadPage = bundle.getBoolean("argNav2DownloadPage")
                        // An absent key means false; a present one is read as stored.
                        val argIsFromIntent = if (bundle.containsKey("argIsFromIntent")) {
                            bundle.getBoolean("argIsFromIntent")
                        } else {
                            false
                        }
                        // An absent key yields "", but a key present with a null value throws. A
                        // caller putting null is therefore treated as an error, not as the
                        // default.
                        val argDownloadSource = if (bundle.containsKey("argDownloadSource")) {
                            bundle.getString("argDownloadSource")
                                ?: throw IllegalArgumentException("Argument \"argDownloadSource\" is marked as non-null but was passed a null value.")
                        } else {
                            ""
                        }
                        val argFragmentRequestKey = if (bundle.containsKey("argFragmentRequestKey")) {
                            bundle.getString("argFragmentRequestKey")
                                ?: throw IllegalArgumentException("Argument \"argFragmentRequestKey\" is marked as non-null but was passed a null value.")
                        } else {
                            ""
                        }
                        // For example, a bundle with only argVideoInfo=v and
                        // argNav2DownloadPage=true yields (v, true, false, "", "").
                        return BottomSheetDownloadFragmentArgs(argVideoInfo, argNav2DownloadPage, argIsFromIntent, argDownloadSource, argFragmentRequestKey)
                    }
                }
            }
        }
    }
}
