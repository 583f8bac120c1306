/*
 * A list item that can be put in a Parcel, holding an optional title, an optional DownloadRecord
 * and a type code. writeToParcel and createFromParcel must use the same field order: title,
 * presence marker, record, type.
 */
package com.tech.downloader.ui.download

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tech.downloader.vo.DownloadRecord

@Keep
data class ItemDownloadList(
    val title: String? = "",
    val record: DownloadRecord? = null,
    val type: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A leading 0/1 marks whether a record follows
        if (record == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            record.writeToParcel(parcel, flags)
        }
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemDownloadList> {
        override fun createFromParcel(parcel: Parcel): ItemDownloadList {
            return ItemDownloadList(
                parcel.readString(),
                if (parcel.readInt() == 0) null else DownloadRecord.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ItemDownloadList?> {
            return arrayOfNulls(size)
        }
    }
}
