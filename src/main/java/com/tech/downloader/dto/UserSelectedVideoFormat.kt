/*
 * Bundles a VideoInfo with a height string as a Parcelable, so the pair can travel between Android
 * components; writeToParcel writes the VideoInfo, then the height, and CREATOR reads them back in
 * that same order.
 */
package com.tech.downloader.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.tech.downloader.vo.VideoInfo

@Keep
data class UserSelectedVideoFormat(
        val videoInfo: VideoInfo,
        val videoHeight: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        videoInfo.writeToParcel(out, flags)
        out.writeString(videoHeight)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSelectedVideoFormat> = object : Parcelable.Creator<UserSelectedVideoFormat> {
            override fun createFromParcel(parcel: Parcel): UserSelectedVideoFormat {
                // The read order must mirror writeToParcel, or the height would be read from
                // VideoInfo's bytes.
                return UserSelectedVideoFormat(
                        VideoInfo.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserSelectedVideoFormat?> {
                return arrayOfNulls(size)
            }
        }
    }
}
