/*
 * Sends warnings, with or without a cause, to the shared static logger, which must hold a
 * WarnOnceLogger for the casts to succeed.
 */
package app.util;

import logging.Logger;

public class LogFacade {
    public static Logger logger = new WarnOnceLogger();

    public static void warn(String str) {
        ((WarnOnceLogger) logger).log(str, null);
    }

    public static void warnWithCause(String str, Throwable th) {
        ((WarnOnceLogger) logger).log(str, th);
    }
}
