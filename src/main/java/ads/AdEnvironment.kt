/*
 * Holds an Android Context together with the app's AppPrefs instance.
 */
package ads

import android.content.Context
import app.download2.AppPrefs

class AdEnvironment(
    val context: Context,
    val preferences: AppPrefs
)
