/*
 * A read-only holder for a splash-ad answer. It holds a list of proportion rules and a list of
 * ad-id sets, each item a nested bean with getters only, plus decode, which returns its argument
 * cast to String.
 */
package com.solrolor.lib.bean;

import java.util.List;

public class GetSplashADResponse {
    /**
     * No setter or constructor assigns these lists, so they stay null until something fills the
     * fields reflectively.
     */
    private List<ProportionsBean> proportions;
    private List<NsplashsBean> nsplashs;

    public static String decode(Object obj) {
        return (String) obj;
    }

    public List<ProportionsBean> getProportions() {
        return proportions;
    }

    public List<NsplashsBean> getNsplashs() {
        return nsplashs;
    }

    /**
     * A rule with int fields for subtype, ad type, proportion, interval time and frequency. Each
     * is 0 when not filled.
     */
    public static class ProportionsBean {
        private int subtype;
        private int adtype;
        private int proportion;
        private int intervaltime;
        private int frequency;

        public int getSubtype() {
            return subtype;
        }

        public int getAdtype() {
            return adtype;
        }

        public int getProportion() {
            return proportion;
        }

        public int getIntervaltime() {
            return intervaltime;
        }

        public int getFrequency() {
            return frequency;
        }
    }

    /**
     * An ad type plus an app id and three ad-slot id strings. Each string is null when not filled.
     */
    public static class NsplashsBean {
        private int adtype;
        private String appId;
        private String splashAdId;
        private String splashSecondAdId;
        private String splashFenshenAdId;

        public int getAdtype() {
            return adtype;
        }

        public String getAppId() {
            return appId;
        }

        public String getSplashAdId() {
            return splashAdId;
        }

        public String getSplashSecondAdId() {
            return splashSecondAdId;
        }

        public String getSplashFenshenAdId() {
            return splashFenshenAdId;
        }
    }
}
