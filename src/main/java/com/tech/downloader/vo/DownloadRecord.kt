/*
 * A download entry that is stored as a Room table row, serialized with kotlinx.serialization, and
 * passed between Android components as a Parcelable. The parcel format is positional, so
 * writeToParcel and CREATOR must handle all eighteen properties in the same order and with the
 * same types; adding or reordering a property needs matching edits in both.
 */
package com.tech.downloader.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Entity(tableName = "download_record_table", primaryKeys = ["url", "formatId","videoHeightSize","abr"])
data class DownloadRecord(
    var url: String,
    var title: String,
    var thumbnail: String,
    var addTimestamp: Long,
    var progress: Float = 0.0f,
    var status: Int,
    var formatId: String,
    var videoHeightSize: String = "0",
    var abr: Int,
    var fileExtension: String = "",
    var processId: String = "",
    var isFromIntent: Boolean = false,
    var pauseCount: Int = 0,
    var downloadFrom: String = "",
    var duration: Int = 0,
    var fileFolder: String = "",
    var fileName: String = "",
    var hasPlayed: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * No field names are written, so the read side depends entirely on this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(thumbnail)
        dest.writeLong(addTimestamp)
        dest.writeFloat(progress)
        dest.writeInt(status)
        dest.writeString(formatId)
        dest.writeString(videoHeightSize)
        dest.writeInt(abr)
        dest.writeString(fileExtension)
        dest.writeString(processId)
        // Booleans are stored as 1 or 0 and read back with != 0.
        dest.writeInt(if (isFromIntent) 1 else 0)
        dest.writeInt(pauseCount)
        dest.writeString(downloadFrom)
        dest.writeInt(duration)
        dest.writeString(fileFolder)
        dest.writeString(fileName)
        dest.writeInt(if (hasPlayed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadRecord> = object : Parcelable.Creator<DownloadRecord> {
            override fun createFromParcel(parcel: Parcel): DownloadRecord {
                // Each readString()!! throws on null, which this writer never produces because
                // every String property is non-null.
                return DownloadRecord(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }
            // Slots start as null.
            override fun newArray(size: Int): Array<DownloadRecord?> = arrayOfNulls(size)
        }
    }
}
