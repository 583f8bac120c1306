package player

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import app.download2.DownloadRecordRepository
import app.util.DownloadUtilsKt
import com.tech.downloader.exoplayer.MusicPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The downloaded audio files, in the order the repository lists its playable records. A record
 * whose file is gone from the download folders is left out. The media id and media URI are the
 * file's absolute path.
 */
class DownloadMusicSource @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: DownloadRecordRepository
) : MusicPlayer() {

    suspend fun loadSongs() {
        state = PlayerState.STATE_INITIALIZING
        playlist = withContext(Dispatchers.IO) {
            repository.playableRecords.first()
                .filter { DownloadUtilsKt.isAudioExtension(it.fileExtension) }
                .mapNotNull { record ->
                    val file = DownloadUtilsKt.findDownloadedFile(context, record)
                    if (!file.exists()) return@mapNotNull null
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
