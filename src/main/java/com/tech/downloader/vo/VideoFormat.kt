package com.tech.downloader.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One downloadable format of a parsed video. Height 0 means audio only. The list is stored as JSON
 * text in video_info_table by VideoFormatConverter.
 */
@Keep
@Serializable
data class VideoFormat(
    var formatId: String = "",
    var format: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var asr: Int = 0,
    var fps: Int = 0,
    var fileSize: Long = 0,
    var url: String? = null,
    var manifestUrl: String? = null,
    var ext: String = "",
    var abr: Int = 0,
    var vcodec: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formatId)
        dest.writeString(format)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(asr)
        dest.writeInt(fps)
        dest.writeLong(fileSize)
        dest.writeString(url)
        dest.writeString(manifestUrl)
        dest.writeString(ext)
        dest.writeInt(abr)
        dest.writeString(vcodec)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoFormat> = object : Parcelable.Creator<VideoFormat> {
            override fun createFromParcel(parcel: Parcel): VideoFormat = VideoFormat(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<VideoFormat?> = arrayOfNulls(size)
        }
    }
}
