/*
 * Writes Android warnings under the tag "LOTTIE". Because the set is static, a message text
 * already seen by any instance is skipped.
 */
package app.util;

import android.util.Log;

import logging.Logger;

import java.util.HashSet;
import java.util.Set;

// Logs each distinct warning message only once
public class WarnOnceLogger implements Logger {
    public static final Set<String> loggedMessages = new HashSet<>();

    public void log(String message, Throwable th) {
        // Duplicates are detected by the message alone, so a repeat that comes with a different
        // cause is also dropped.
        if (loggedMessages.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, th);
        loggedMessages.add(message);
    }
}
