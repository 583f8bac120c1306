package callback

import com.tech.downloader.worker.YtGetInfoWorker
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/**
 * yt-dlp's output callback while YtGetInfoWorker reads a link's info: each line is logged with the
 * record it belongs to.
 */
class DownloadOutputCallback(
    private val scope: CoroutineScope,
    private val worker: YtGetInfoWorker,
    private val url: String,
    private val formatId: String,
    private val videoQuality: String,
    private val audioAsr: Int
) : (Float, Long, String) -> Unit {
    override fun invoke(progress: Float, etaInSeconds: Long, line: String) {
        AppLogger.info("get info [$url $formatId $videoQuality $audioAsr]: $line")
    }
}
