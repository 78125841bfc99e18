/*
 * Holds splash-ad settings in static fields shared by the whole process and refills them from
 * stored configuration. loadAdConfig clears the app and splash ids and reads a GetSplashADResponse
 * from SplashAdStore. It then copies entries of adtype 0 into the primary fields and entries of
 * adtype 2 into the secondary fields. isSubtypeEnabled reloads on every call and then consults the
 * proportions list.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.bean.GetSplashADResponse;

import java.util.List;

public class SplashAdManager {
    public static int splashAdType = -1;
    // adtype 为 0 的配置
    public static String primaryAppId = "";
    public static String primarySecondAdId = "";
    public static String primaryFenshenAdId = "";

    public static String primarySplashAdId = "";
    // adtype 为 2 的配置
    public static String secondaryAppId = "";
    public static String secondarySecondAdId = "";
    public static String secondaryFenshenAdId = "";

    public static int fallback_ad_type = 2;
    public static String secondarySplashAdId = "";
    public static int defaultDuration = 3;

    public static int primaryAdType = 1;
    public static int secondaryAdType = 1;

    public static int loadState;

    public static List<GetSplashADResponse.ProportionsBean> proportions;

    public static void loadAdConfig(Context context) {
        // Resets the four app and splash ids before reading stored config. The second and fenshen
        // ids are not reset and keep earlier values unless an entry replaces them.
        if (context.getPackageName().equals(StringPool.text(""))) {
            primaryAppId = "";
            primarySplashAdId = "";
            secondaryAppId = "";
            secondarySplashAdId = "";
        } else {
            primaryAppId = "";
            primarySplashAdId = "";
            secondaryAppId = "";
            secondarySplashAdId = "";
        }
        try {
            // Any exception from loading or reading entries is caught below and only printed,
            // leaving whatever fields were already assigned.
            GetSplashADResponse response = SplashAdStore.load(context);
            if (response != null) {
                // A response without proportions keeps the previous list, so an older list can
                // outlive a reload.
                if (response.getProportions() != null) {
                    proportions = response.getProportions();
                }
                if (response.getNsplashs() != null) {
                    for (GetSplashADResponse.NsplashsBean nsplashsBean : response.getNsplashs()) {
                        String appId = nsplashsBean.getAppId();
                        String splashAdId = nsplashsBean.getSplashAdId();
                        // Entries missing either id are skipped; a null id throws instead and ends
                        // the loop through the catch.
                        if (appId.isEmpty() || splashAdId.isEmpty()) {
                            continue;
                        }
                        // Later entries of the same adtype overwrite earlier ones, and adtypes
                        // other than 0 and 2 are ignored.
                        if (nsplashsBean.getAdtype() == 0) {
                            primaryAppId = appId;
                            primarySplashAdId = splashAdId;
                            primarySecondAdId = nsplashsBean.getSplashSecondAdId();
                            primaryFenshenAdId = nsplashsBean.getSplashFenshenAdId();
                        } else if (nsplashsBean.getAdtype() == 2) {
                            secondaryAppId = appId;
                            secondarySplashAdId = splashAdId;
                            secondarySecondAdId = nsplashsBean.getSplashSecondAdId();
                            secondaryFenshenAdId = nsplashsBean.getSplashFenshenAdId();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSubtypeEnabled(Context context, int subtype) {
        // Reloads from storage on each call so the check sees the current proportions.
        SplashAdManager.loadAdConfig(context);
        if (proportions != null) {  // 存在比例字段时，adtype 为 0 或 2 且 proportion>0 的子类型才展示
            boolean hasEnabledProportion = proportions.stream()
                    .anyMatch(proportion -> proportion.getSubtype() == subtype
                            && (proportion.getAdtype() == 2 || proportion.getAdtype() == 0)
                            && proportion.getProportion() > 0);
            if (!hasEnabledProportion) {
                return false;
            }
        }
        // With no proportions list at all, every subtype is enabled. A list holding only {subtype
        // 1, adtype 2, proportion 0} disables subtype 1, and also every other subtype, since none
        // of them matches.
        return true;
    }
}
