package com.tech.downloader.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The parsed metadata of one link, cached in video_info_table and keyed by the link itself.
 * expireTime is the media links' "expire" query value (epoch seconds as text), empty when unknown.
 */
@Keep
@Entity(tableName = "video_info_table")
data class VideoInfo(
    @PrimaryKey
    var originUrl: String,
    var title: String,
    var description: String,
    var duration: Int,
    var resolution: String,
    var fileExtension: String,
    var thumbnail: String,
    var videoFormats: MutableList<VideoFormat>?,
    var addTimestamp: Long = System.currentTimeMillis(),
    var expireTime: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(duration)
        dest.writeString(resolution)
        dest.writeString(fileExtension)
        dest.writeString(thumbnail)
        dest.writeTypedList(videoFormats)
        dest.writeLong(addTimestamp)
        dest.writeString(expireTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInfo> = object : Parcelable.Creator<VideoInfo> {
            override fun createFromParcel(parcel: Parcel): VideoInfo = VideoInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createTypedArrayList(VideoFormat.CREATOR),
                parcel.readLong(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<VideoInfo?> = arrayOfNulls(size)
        }
    }
}
