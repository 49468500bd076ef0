/*
 * Stores boolean flags in the app-private preferences file gamelib; keyOfToday makes keys whose
 * flags read as unset on a new day.
 */
package gamelib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrefUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gamelib", Context.MODE_PRIVATE);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveValue(Context context, String key, boolean value) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The key followed by today's date (yyyyMMdd), so a flag starts afresh each day.
     */
    public static String keyOfToday(String key) {
        // Formats in the device's default time zone, so the key changes at local midnight.
        return key + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
