package ats.in.dolphinrfidLiveWebKLA1.andy.util;

import android.util.Log;

/**
 * Writes errors of the screens to the device log, tagged with the class they come from.
 */
public class Logger {
    private static final Logger logger = new Logger();

    public static Logger getLogger() {
        return logger;
    }

    public void appendLog(Class<?> cls, String text) {
        Log.e(cls.getSimpleName(), text);
    }
}
