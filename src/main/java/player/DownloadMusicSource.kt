package player

import android.support.v4.media.MediaMetadataCompat
import app.download2.DownloadRecordRepository
import com.tech.downloader.exoplayer.MusicPlayer
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The downloaded audio files (records with no video height), in the order the repository lists its
 * finished downloads. A record whose file is gone is left out. The media id and media URI are the
 * file's absolute path.
 */
class DownloadMusicSource @Inject constructor(
    private val repository: DownloadRecordRepository
) : MusicPlayer() {

    suspend fun loadSongs() {
        state = PlayerState.STATE_INITIALIZING
        playlist = withContext(Dispatchers.IO) {
            repository.completedRecords.first()
                .filter { it.videoHeightSize == "0" }
                .mapNotNull { record ->
                    val file = File(record.fileFolder, record.fileName)
                    if (!file.isFile) return@mapNotNull null
                    MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, file.absolutePath)
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, file.absolutePath)
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, record.title)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, record.title)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, record.downloadFrom)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, record.thumbnail)
                        .build()
                }
        }
        state = PlayerState.STATE_INITIALIZED
    }
}
