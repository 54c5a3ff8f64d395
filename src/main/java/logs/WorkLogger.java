package logs;

import android.util.Log;

/** The work library's logger: lines at {@code level} (a {@link Log} priority) or above reach logcat. */
public class WorkLogger {
    private static volatile WorkLogger instance;

    public final int level;

    public WorkLogger(int level) {
        this.level = level;
    }

    /** The shared logger; INFO and above until one is installed. */
    public static WorkLogger get() {
        WorkLogger current = instance;
        if (current == null) {
            synchronized (WorkLogger.class) {
                if (instance == null) {
                    instance = new WorkLogger(Log.INFO);
                }
                current = instance;
            }
        }
        return current;
    }

    public static synchronized void install(WorkLogger logger) {
        instance = logger;
    }

    public void debug(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void info(String tag, String message) {
        if (level <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (level <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    public void errorWithCause(String tag, String message, Throwable cause) {
        if (level <= Log.ERROR) {
            Log.e(tag, message, cause);
        }
    }
}
