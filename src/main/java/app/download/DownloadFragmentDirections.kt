/*
 * Builds navigation requests for the download screen. Each nested action class pairs a fixed
 * action id with typed arguments, and packs them into a Bundle under arg-prefixed keys when the
 * navigation library reads its arguments. Callers use the companion factories, which fill in
 * defaults and return plain NavDirections. Actions with no arguments reuse
 * ActionOnlyNavDirections. Each key string here must match the key the destination reads back, so
 * renaming a key on one side only breaks argument delivery.
 */
package app.download

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tech.downloader.vo.VideoInfo
import com.tech.downloader.ytmp3.R
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only namespaces the action
 * classes and the companion factories.
 */
class DownloadFragmentDirections private constructor() {
    public class OpenVideoFormatAction(
        public val videoInfo: VideoInfo,
        public val nav2DownloadPage: Boolean,
        public val isFromIntent: Boolean,
        public val downloadSource: String,
        public val fragmentRequestKey: String,
    ) : NavDirections {
        override public val actionId: Int =
            R.id.action_global_open_bottomsheet_videoformat

        /**
         * A new Bundle is built on every read from the current constructor values.
         */
        override public val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs at runtime against VideoInfo's class. Parcelable is tried first
                // and Serializable second. If VideoInfo is neither, reading the arguments throws
                // instead of navigating without the video.
                if (Parcelable::class.java.isAssignableFrom(VideoInfo::class.java)) {
                    result.putParcelable("argVideoInfo", this.videoInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VideoInfo::class.java)) {
                    result.putSerializable("argVideoInfo", this.videoInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(VideoInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The strings are stored even when they are empty; the companion defaults them to
                // an empty string, never null.
                result.putBoolean("argNav2DownloadPage", this.nav2DownloadPage)
                result.putBoolean("argIsFromIntent", this.isFromIntent)
                result.putString("argDownloadSource", this.downloadSource)
                result.putString("argFragmentRequestKey", this.fragmentRequestKey)
                return result
            }

        /**
         * Compares all five fields, so it must change whenever the constructor changes. VideoInfo
         * equality depends on that class's own equals.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is OpenVideoFormatAction) return false

            if (this.videoInfo != other.videoInfo) return false
            if (this.nav2DownloadPage != other.nav2DownloadPage) return false
            if (this.isFromIntent != other.isFromIntent) return false
            if (this.downloadSource != other.downloadSource) return false
            if (this.fragmentRequestKey != other.fragmentRequestKey) return false

            return true
        }

        /**
         * Folds the fields with a multiplier of 31, mapping each boolean to 1 or 0. For example,
         * nav2DownloadPage=true and isFromIntent=false add 1 and then 0 at successive steps. This
         * keeps equal actions hashing alike.
         */
        public override fun hashCode(): Int {
            var result = videoInfo.hashCode()
            result = 31 * result + (if (nav2DownloadPage) 1 else 0)
            result = 31 * result + (if (isFromIntent) 1 else 0)
            result = 31 * result + downloadSource.hashCode()
            result = 31 * result + fragmentRequestKey.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalOpenBottomsheetVideoformat(argVideoInfo=$videoInfo, argNav2DownloadPage=$nav2DownloadPage, argIsFromIntent=$isFromIntent, argDownloadSource=$downloadSource, argFragmentRequestKey=$fragmentRequestKey)"
    }

    /**
     * Every parameter has a default, so OpenDownloadDialogAction() sends an empty url with both
     * flags false.
     */
    public class OpenDownloadDialogAction(
        public val url: String = "",
        public val isFromIntent: Boolean = false,
        public val isFromMod: Boolean = false,
    ) : NavDirections {
        override public val actionId: Int =
            R.id.action_global_open_download_dialog

        override public val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("argUrl", this.url)
                result.putBoolean("argIsFromIntent", this.isFromIntent)
                result.putBoolean("argIsFromMod", this.isFromMod)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is OpenDownloadDialogAction) return false

            if (this.url != other.url) return false
            if (this.isFromIntent != other.isFromIntent) return false
            if (this.isFromMod != other.isFromMod) return false

            return true
        }

        /**
         * Uses the same fold by 31 as the other actions: the url hash first, then each flag as 1
         * or 0.
         */
        public override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + (if (isFromIntent) 1 else 0)
            result = 31 * result + (if (isFromMod) 1 else 0)
            return result
        }

        public override fun toString(): String =
            "ActionGlobalOpenDownloadDialog(argUrl=$url, argIsFromIntent=$isFromIntent, argIsFromMod=$isFromMod)"
    }

    /**
     * Carries only a media id, which is an empty string when none is given; openPlayer also uses
     * that default.
     */
    public class OpenPlayerAction(
        public val mediaId: String = "",
    ) : NavDirections {
        override public val actionId: Int = R.id.action_global_open_player

        override public val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("argMediaId", this.mediaId)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is OpenPlayerAction) return false

            if (this.mediaId != other.mediaId) return false

            return true
        }

        public override fun hashCode(): Int = mediaId.hashCode()

        public override fun toString(): String =
            "ActionGlobalOpenPlayer(argMediaId=$mediaId)"
    }

    /**
     * Callers use these factories instead of the constructors; each returns NavDirections rather
     * than the concrete action class.
     */
    public companion object {
        /**
         * An action without arguments needs no custom class, so ActionOnlyNavDirections carries
         * just the id and an empty argument set.
         */
        public fun openInitializingDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_initializing_dialog)

        public fun actionGlobalOpenTutorial(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_open_tutorial)

        /**
         * Parameters:
         *  - videoInfo: VideoInfo
         *  - nav2DownloadPage: Boolean
         *  - isFromIntent: Boolean, default = false
         *  - downloadSource: String, default = ""
         *  - fragmentRequestKey: String, default = ""
         */
        public fun openVideoFormat(
            videoInfo: VideoInfo,
            nav2DownloadPage: Boolean,
            isFromIntent: Boolean = false,
            downloadSource: String = "",
            fragmentRequestKey: String = "",
        ): NavDirections = OpenVideoFormatAction(videoInfo, nav2DownloadPage, isFromIntent
            , downloadSource, fragmentRequestKey)

        /**
         * Parameters: 
         *   - mediaId: String, default = ""
         */
        public fun openPlayer(mediaId: String = ""): NavDirections =
            OpenPlayerAction(mediaId)
    }
}
