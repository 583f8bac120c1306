package com.tech.downloader.player

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Started in every test VM by surefire (the `listener` property in app/pom.xml). Firebase's session client finds no
 * service binder under Robolectric and throws on its own thread once any activity starts; the crash handlers the
 * app's libraries install above this one would then end the test VM.
 */
class FirebaseSessionsCrashGuard : RunListener() {
    override fun testRunStarted(description: Description?) {
        val crashes = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (t.name.startsWith("Firebase Background") || crashes == null) e.printStackTrace() else crashes.uncaughtException(t, e)
        }
    }
}
