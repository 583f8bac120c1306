/*
 * Downloads update.json from the server base URL and decodes it into OfflineUpdateInfo. On any
 * failure it returns empty strings and zero codes, so callers see versionCode 0 instead of an
 * exception.
 */
package app.download2

import com.tech.downloader.ServerConfig
import com.tech.downloader.dto.OfflineUpdateInfo
import java.net.URL
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.AppLogger

class OfflineUpdateFetcher {
    suspend fun getOfflineUpdateInfo(): OfflineUpdateInfo {
        try {
            val url =
                URL(ServerConfig.baseUrl + "update/update.json")
            // `use` closes the stream once all bytes have been read.
            val text = url.openStream().use {
                it.readBytes().toString(Charsets.UTF_8)
            }
            val info = Json.decodeFromString<OfflineUpdateInfo>(text)
            AppLogger.d("UpdateInfo: $info")
            return OfflineUpdateInfo(
                info.versionName,
                info.versionCode,
                info.forceUpdate,
                info.url
            )
        } catch (e: Exception) {
            return OfflineUpdateInfo("", 0, 0, "")
        }
    }

}
