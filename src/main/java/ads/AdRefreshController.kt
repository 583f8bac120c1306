/*
 * Ad helper built on AdHelperBase. Its constructor arguments are plain parameters that are not
 * kept, and it defines an interval of 60,000 ms.
 */
package ads

import app.download2.AdConfigRepository
import app.download2.AppPrefs
import com.tech.downloader.advertisement.loader.AdDispatcher
import java.util.concurrent.TimeUnit

class AdRefreshController(
    adDispatcher: AdDispatcher,
    adConfigRepository: AdConfigRepository,
    appPrefs: AppPrefs
) : AdHelperBase() {
    private val intervalMs = TimeUnit.MINUTES.toMillis(1)
}
