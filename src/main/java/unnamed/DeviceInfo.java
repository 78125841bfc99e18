/*
 * Collects device and app identity values into static fields, which stay unset until
 * initDeviceInfo or initDeviceInfoLite has run. Most values are read inside their own try block,
 * so one failure falls back to an empty string, 0 or false and the remaining steps still run. The
 * install id and the Android ID are cached in preferences so later runs reuse them. A non-empty
 * testOverride replaces the IMEI, uuid and Android ID. Helper methods build random ids and a
 * checksummed number, and read version data from the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Random;

/** @noinspection StatementWithEmptyBody */
public class DeviceInfo {

    public static String imei;
    public static String brand;
    public static String model;
    public static String uuid;
    public static String channel;
    public static String androidId;
    public static String sdkVersion;
    public static String versionName;
    public static int versionCode;
    public static String packageName;
    public static String deviceExtra;

    /**
     * When non-empty, this replaces imei, uuid and androidId right after each is read, so all
     * three report the same value. The other fields ignore it.
     */
    private static String testOverride = "";

    /**
     * Returns 16 random characters followed by the current epoch time in milliseconds. Two calls
     * in different milliseconds differ even if the random part repeats.
     */
    public static String generateId() {
        return randomString(16) + System.currentTimeMillis();
    }

    /**
     * Built the same way as generateId. Nothing here ties it to a session, so uniqueness rests
     * only on the random prefix and the time suffix.
     */
    public static String generateSessionId() {
        return randomString(16) + System.currentTimeMillis();
    }

    public static void initDeviceInfo(Context context) {
        //IMEI/MEID（国际移动设备识别码）
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        try {
            try {
                // getDeviceId throws SecurityException without the phone-state permission. The
                // value then becomes empty instead of ending the whole block.
                imei = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                imei = "";
            }
            if (!testOverride.isEmpty()) {
                imei = testOverride;
            }
            // From Android 10 on, getDeviceId is normally unavailable to apps, so a null or empty
            // IMEI falls back to a value kept by PrefsHelper. This runs after the override, so an
            // override is never replaced.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (imei == null || imei.isEmpty()) {
                    imei =  PrefsHelper.get(context, AppContext.decode(""), "").toString();
                }
            }
        } catch (Exception e) {
            // Catches the remaining failures, such as a null TelephonyManager or a null stored
            // value reaching toString.
            imei = "";
        }

        //Device brand name.
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            brand = "";
        }

        try{
            SharedPreferences prefs = MmkvPreferencesHelper.getPreferences(context, AppContext.decode(""));
            // The id is created once and then reused. When nothing is stored, a new one is
            // generated and saved with commit(), which writes synchronously before uuid is set.
            String uuid_store = prefs.getString(StringDecoder.decode(""), "");
            if(uuid_store.isEmpty()){
                SharedPreferences.Editor editor = prefs.edit();
                uuid_store = generateId();
                editor.putString(AppContext.decode(""), uuid_store);
                editor.commit();
            }
            uuid = uuid_store;
            if (!testOverride.isEmpty()) {
                uuid = testOverride;
            }
        }
        catch(Exception e){}

        //应用版本信息
        versionCode = getVersionCode(context);
        versionName = getVersionName(context);
        packageName = context.getPackageName();

        //获取渠道信息
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            int channel_id = 0;
            // A missing meta-data bundle makes getInt throw. Catching it lets the string lookup
            // run, which then fails the same way, and the outer catch sets channel to empty.
            try {
                channel_id = appInfo.metaData.getInt(StringDecoder.decode(""), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A positive integer entry wins and is stored as decimal text, e.g. 12 becomes "12".
            // Zero, a negative value or no entry falls back to a string entry, which defaults to
            // empty.
            if (channel_id > 0){
                channel = String.valueOf(channel_id);
            } else {
                channel = appInfo.metaData.getString(AppContext.decode(""), "");
            }
        } catch (Exception e) {
            channel = "";
            e.printStackTrace();
        }

        sdkVersion = "" + Build.VERSION.SDK_INT;

        try {
            //Android ID
            androidId = (String) PrefsHelper.get(context, StringDecoder.decode(""), "");
            // The settings value is read only when the cache is empty, then written back so later
            // runs reuse it.
            if(TextUtils.isEmpty(androidId)){
                androidId = Settings.Secure.getString(context.getContentResolver(), AppContext.decode(""));
                PrefsHelper.put(context, StringDecoder.decode(""), androidId);
            }
            // This check runs after caching, so a matching value is still stored and is cleared
            // again on every run.
            if(AppContext.decode("").equals(androidId)){
                androidId = "";
            }
            if (!testOverride.isEmpty()) {
                androidId = testOverride;
            }
        } catch (Exception e) {
            androidId = "";
        }

        //Device model
        model = Build.MODEL;

        try {
            // Any failure while reading the extra data leaves deviceExtra empty.
            deviceExtra = DeviceExtras.getDeviceExtra(context);
        } catch (Exception e) {
            deviceExtra = "";
        }

        //Debug 标志
        if (!AppHolder.getInstance().isTestMode()) {
            // Outside test mode, the flag is on only when a meta-data string, trimmed and
            // lower-cased, equals a decoded value.
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                boolean debug_value = false;
                try {
                    String debugMeta = appInfo.metaData.getString(StringDecoder.decode(""));
                    // A missing entry makes debugMeta null, so trim throws, the catch logs it and
                    // the flag stays false.
                    debug_value = AppContext.decode("").equals(debugMeta.trim().toLowerCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppFlags.isDebug = debug_value;
            } catch (Exception e) {
                AppFlags.isDebug = false;
                e.printStackTrace();
            }
        } else {
            // Test mode always turns the debug flag off.
            AppFlags.isDebug = false;
        }
    }

    /**
     * Returns 14 random digits, then a Luhn check digit, then a decoded suffix. Doubling the
     * digits at odd indexes matches the Luhn rule for a check digit appended after a 14-digit
     * payload.
     */
    public static String generateLuhnImei() {
        // Each nextInt(9000000) + 1000000 lies in 1000000..9999999, so it always has seven digits.
        // The concatenation is therefore always 14 digits with no leading zero.
        String imei =  "" + (new Random().nextInt(9000000) + 1000000) + (new Random().nextInt(9000000) + 1000000);
        char[] digits = imei.toCharArray();
        int s1 = 0, s2 = 0, sum = 0, checksum;
        for (int i=0; i<digits.length; i++) {

            int digit = Integer.parseInt("" + digits[i]);

            if (i%2==0) {
                // digits at even positions are added as they are
                s1 += digit;
            } else {
                // digits at odd positions are doubled and their digit sums added
                digit = digit * 2;
                // A doubled digit above 9 contributes its digit sum, e.g. 7 doubles to 14 and adds
                // 1 + 4 = 5.
                s2 = s2 + digit / 10 + digit % 10;
            }
        }
        sum = s1+s2;
        checksum = sum % 10;
        // The check digit tops the sum up to a multiple of ten. For example, a sum of 43 gives 10
        // - 3 = 7, while a sum of 40 gives 0 instead of 10.
        checksum = (checksum == 0) ? 0 : 10 - checksum;

        return imei + checksum + AppContext.decode("");
    }

    /**
     * Draws each of the length characters independently and uniformly from a decoded alphabet,
     * with repeats allowed. A length of 0 or less returns an empty string.
     */
    public static String randomString(int length) {
        String seed = StringDecoder.decode("");
        int i = 0;
        Random rnd = new Random();
        StringBuffer buf = new StringBuffer();
        while (i < length) {
            buf.append(seed.charAt(rnd.nextInt(seed.length())));
            i++;
        }
        return buf.toString();
    }

    /** * @return version code of the app, or 0 on failure  */
    public static int getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** the version name of the app, or an empty string on failure */
    public static String getVersionName(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none, and that null is returned as is.
            // Only an exception yields the empty string.
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs the same steps as initDeviceInfo except the IMEI and Android ID reads, so imei and
     * androidId keep whatever they held before.
     */
    public static void initDeviceInfoLite(Context context) {
        //Device brand name.
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            brand = "";
        }

        try{
            SharedPreferences prefs = MmkvPreferencesHelper.getPreferences(context, AppContext.decode(""));
            String uuid_store = prefs.getString(StringDecoder.decode(""), "");
            if(uuid_store.isEmpty()){
                SharedPreferences.Editor editor = prefs.edit();
                uuid_store = generateId();
                editor.putString(AppContext.decode(""), uuid_store);
                editor.commit();
            }
            uuid = uuid_store;
            if (!testOverride.isEmpty()) {
                uuid = testOverride;
            }
        }
        catch(Exception e){}

        //应用版本信息
        versionCode = getVersionCode(context);
        versionName = getVersionName(context);
        packageName = context.getPackageName();

        //获取渠道信息
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            int channel_id = 0;
            try {
                channel_id = appInfo.metaData.getInt(StringDecoder.decode(""), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (channel_id > 0){
                channel = String.valueOf(channel_id);
            } else {
                channel = appInfo.metaData.getString(AppContext.decode(""), "");
            }
        } catch (Exception e) {
            channel = "";
            e.printStackTrace();
        }

        sdkVersion = "" + Build.VERSION.SDK_INT;

        //Device model
        model = Build.MODEL;

        try {
            deviceExtra = DeviceExtras.getDeviceExtra(context);
        } catch (Exception e) {
            deviceExtra = "";
        }

        //Debug 标志
        if (!AppHolder.getInstance().isTestMode()) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                boolean debug_value = false;
                try {
                    String debugMeta = appInfo.metaData.getString(StringDecoder.decode(""));
                    debug_value = AppContext.decode("").equals(debugMeta.trim().toLowerCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppFlags.isDebug = debug_value;
            } catch (Exception e) {
                AppFlags.isDebug = false;
                e.printStackTrace();
            }
        } else {
            AppFlags.isDebug = false;
        }
    }
}
