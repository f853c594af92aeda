/*
 * Reads and writes typed values in one private SharedPreferences file, which is looked up by name
 * on every call. Writes use apply, so they reach memory at once and disk later, and a read right
 * after a write in the same process sees the new value.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (web server, company, location, reader), kept in one SharedPreferences file.
 */
public class PreferenceConnector {
    public static final String PREF_NAME = "DOLPHIN_PREFERENCES";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int readInteger(Context context, String key, int defValue) {
        // Reading a key that was stored as a string throws ClassCastException.
        return getPreferences(context).getInt(key, defValue);
    }
}
