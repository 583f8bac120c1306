/*
 * Holds a coroutine dispatcher and a Play Core AppUpdateManager, which is created once from the
 * given context when the holder is built.
 */
package app.download2

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.CoroutineDispatcher

class DependencyHolder(context: Context, val dispatcher: CoroutineDispatcher) {
    val client: AppUpdateManager = AppUpdateManagerFactory.create(context)

}
