/*
 * Wraps android.util.Log under one tag and filters each message by priority before writing it;
 * getInstance returns a single shared instance.
 */
package app.crashlytics.ndk;

import android.util.Log;

public class Logger {
    static final Logger DEFAULT = new Logger("FirebaseCrashlytics");
    private final String tag;
    /**
     * Minimum priority that is logged without consulting Log; 4 is Log.INFO, so info, warn and
     * error pass by default.
     */
    private int level = 4;

    /**
     * A message passes when its priority reaches the level, or when Log.isLoggable enables the tag
     * at that priority. With level 4, debug (3) and verbose (2) output appears only in the second
     * case.
     */
    private boolean isLoggable(int priority) {
        return this.level <= priority || Log.isLoggable(this.tag, priority);
    }

    public static Logger getInstance() {
        return DEFAULT;
    }

    public void debug(String message) {
        debug(message, null);
    }
    public void debug(String message, Throwable throwable) {
        if (isLoggable(3)) {
            Log.d(this.tag, message, throwable);
        }
    }

    public void error(String message) {
        error(message, null);
    }
    public void error(String message, Throwable throwable) {
        if (isLoggable(6)) {
            Log.e(this.tag, message, throwable);
        }
    }

    public void info(String message) {
        info(message, null);
    }
    public void info(String message, Throwable throwable) {
        if (isLoggable(4)) {
            Log.i(this.tag, message, throwable);
        }
    }

    public void verbose(String message) {
        verbose(message, null);
    }
    public void verbose(String message, Throwable throwable) {
        if (isLoggable(2)) {
            Log.v(this.tag, message, throwable);
        }
    }

    public void warn(String message) {
        warn(message, null);
    }
    public void warn(String message, Throwable throwable) {
        if (isLoggable(5)) {
            Log.w(this.tag, message, throwable);
        }
    }

    public Logger(String tag) {
        this.tag = tag;
    }
}
