package app.download2

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

class DependencyHolder(context: Context, val dispatcher: CoroutineDispatcher) {
    /**
     * Built once for each holder from the given context.
     */
    val client: q5.b_2 = q5.c_2.a(context)

}
