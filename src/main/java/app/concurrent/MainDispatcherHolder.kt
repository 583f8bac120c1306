@file:JvmName("MainDispatcherHolder")

package app.concurrent

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

@Volatile
private var choreographer: Choreographer? = null

// Dispatcher bound to the main looper; null when it could not be created.
private val mainDispatcher: MainThreadDispatcher? = runCatching {
    // Any failure here leaves this null instead of failing file initialisation.
    HandlerBackedDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
}.getOrNull()

/**
 * Creates a handler for [looper]. When [async] is set, an asynchronous handler is created
 * through reflection where the platform offers one, otherwise a plain handler is returned.
 */
@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) {
        return Handler(looper)
    }
    if (Build.VERSION.SDK_INT >= 28) {
        // From API 28 the platform offers createAsync; it is invoked reflectively.
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
    // Below 28, try the constructor whose boolean marks the handler asynchronous.
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
    } catch (ignored: NoSuchMethodException) {
        // Without that constructor, fall back to an ordinary synchronous handler.
        return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
