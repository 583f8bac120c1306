package app.downloader

import android.support.v4.media.MediaMetadataCompat
import com.tech.downloader.vo.Song

/**
 * Reads the playing item as a Song, field for field as MainViewModel reads the media browser's
 * children.
 */
fun MediaMetadataCompat.toSong(): Song? {
    val description = description ?: return null
    return Song(
        description.mediaId ?: "",
        "${description.title}",
        "${description.subtitle}",
        "${description.mediaUri}",
        "${description.iconUri}"
    )
}
