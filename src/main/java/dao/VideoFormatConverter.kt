package dao

import androidx.room.TypeConverter
import com.tech.downloader.vo.VideoFormat
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stores VideoInfo.videoFormats as one JSON text column.
 */
class VideoFormatConverter {
    @TypeConverter
    fun fromVideoFormats(list: List<VideoFormat>?): String? = Json.encodeToString(list)

    @TypeConverter
    fun toVideoFormats(value: String?): MutableList<VideoFormat>? =
        value?.let { Json.decodeFromString<MutableList<VideoFormat>?>(it) }
}
