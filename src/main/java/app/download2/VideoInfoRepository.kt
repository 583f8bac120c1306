/*
 * Exposes the DAO's observed video list and runs inserts and lookups on the injected dispatcher.
 */
package app.download2

import com.tech.downloader.vo.VideoInfo
import dao.VideoInfoDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class VideoInfoRepository(dao: VideoInfoDao, val dispatcher: CoroutineDispatcher) {
    val videoInfos: Flow<List<VideoInfo>> = dao.observeAll()
    val videoInfoDao = dao

    suspend fun insertVideo(video: VideoInfo): Unit = withContext(dispatcher) {
        videoInfoDao.insert(video)
        // trimToLimit runs after every insert, so the new row is already stored when trimming
        // happens.
        videoInfoDao.trimToLimit()
    }

    /**
     * The id is matched against the stored origin URL.
     */
    suspend fun queryVideo(id: String): VideoInfo? = withContext(dispatcher){
        return@withContext videoInfoDao.getByOriginUrl(id)
    }
}
