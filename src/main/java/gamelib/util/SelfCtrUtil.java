/*
 * Fetches a remote switch that can force the app to exit or turn ads off. loadRemoteValues builds
 * an id from the package name's hash, then checks a stored flag under PrefUtil.keyOfToday. If a
 * fetch is due it starts a background thread, otherwise it applies the flags saved earlier. run
 * fills each URL template in turn and stores the first properties file it can parse.
 */
package gamelib.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public class SelfCtrUtil implements Runnable {
    /**
     * Templates with one %s slot filled by pkgName; array order is the fallback order.
     */
    private static String[] remote_urls = {
            "https://raw.githubusercontent.com/example-dev-a/example-dev-a/master/%s.properties",
            "https://raw.githubusercontent.com/example-dev-b/example-dev-b/master/%s.properties",
    };
    /**
     * Set only on launches that skip the fetch; a fetch saves the flag for later launches but
     * leaves this field unchanged.
     */
    public static boolean forceNoads;
    public static Context mContext;
    public static String pkgName;
    /**
     * Returns the decimal hashCode of key followed by its 32-digit lowercase hex MD5; an empty key
     * yields only the hash code.
     */
    public static String MD5(String key) {
        StringBuilder key_str=new StringBuilder();
        key_str.append(key.hashCode());
        if (key == null || key.length() == 0) return key_str.toString();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(key.getBytes());
            String encryptedString = new BigInteger(1, messageDigest.digest()).toString(16);
            // BigInteger drops leading zeros, so a digest starting with byte 0x0f would print 31
            // digits; padding restores 32.
            while (encryptedString.length() < 32) {
                encryptedString = "0" + encryptedString;
            }
            key_str.append(encryptedString);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key_str.toString();
    }

    private static InputStream getInputStream(String path) {
        InputStream is = null;
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);
            // A non-200 response returns null just as a network exception does, and callers treat
            // both as a failed source.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return is;
    }

    public static void loadRemoteValues(Context context) {
        mContext=context;
        // Base64.DEFAULT appends a newline, which trim removes so the id can sit inside a URL
        // path.
        pkgName=Base64.encodeToString(MD5(context.getPackageName()).getBytes(),Base64.DEFAULT).trim();
        // Defaults to true, so the first launch under a new key triggers a fetch.
        boolean loadRemote = PrefUtil.getValue(mContext, PrefUtil.keyOfToday("need_today_load_remoate_"), true);
        if (loadRemote) {
            new Thread(new SelfCtrUtil()).start();
            // The flag is cleared right after the thread starts, so a failed fetch is not retried
            // while the key stays the same.
            PrefUtil.saveValue(mContext, PrefUtil.keyOfToday("need_today_load_remoate_"), false);
        } else {
            boolean exist = PrefUtil.getValue(mContext, PrefUtil.keyOfToday("force_exit_daily"), false);
            // Only launches after a fetch has stored force_exit_daily as true end the process
            // here.
            if (exist) System.exit(0);
            forceNoads=PrefUtil.getValue(mContext, PrefUtil.keyOfToday("force_no_ads_daily"),false);
        }
    }

    private static boolean loadWebRemote(final String url_str) {
        Log.e("Holo_Debug",url_str);
        try (InputStream is = getInputStream(url_str)) {
            // True means try the next URL; false means values were saved and the loop stops.
            if (is == null) return true;
            Properties properties = new Properties();
            properties.load(is);
            // Boolean.parseBoolean returns false for a missing key, so an absent property turns
            // that switch off.
            saveRemoteValues(Boolean.parseBoolean(properties.getProperty("force_exit_daily")),
                    Boolean.parseBoolean(properties.getProperty("force_no_ads_daily")));
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }

    private static void saveRemoteValues(boolean force_exit_daily,boolean force_no_ads_daily) {
        PrefUtil.saveValue(mContext, PrefUtil.keyOfToday("force_exit_daily"), force_exit_daily);
        PrefUtil.saveValue(mContext, PrefUtil.keyOfToday("force_no_ads_daily"), force_no_ads_daily);
    }

    @Override
    public void run() {
        // Exits the process if run starts before loadRemoteValues has set pkgName.
        if (pkgName==null) System.exit(0);
        for (String url_tpl : remote_urls) {
            String url_str = String.format(url_tpl, pkgName);
            // Stops at the first mirror that serves the values; a failed one falls through to the next.
            if (!loadWebRemote(url_str)) break;
        }
    }


}
