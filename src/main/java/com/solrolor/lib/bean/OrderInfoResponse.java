/*
 * The order answer that AccountHelper stores and reads back as JSON. It holds a free flag, price
 * type, end date and end time, a list of pay options, and several int switches, all read through
 * getters. Only the price type and the end time have setters, so they are the only fields code can
 * change after parsing.
 */
package com.solrolor.lib.bean;

import java.util.List;

public class OrderInfoResponse {
    private int isFree;
    private int pricetype;
    private String enddate;
    /**
     * Kept as a long alongside the enddate string. The two are separate fields, and nothing here
     * keeps them in step.
     */
    private long endtime;
    private int isf;
    private int imlogin;
    private List<PayinfoBean> payinfo;
    private int paytype;
    private int useser;
    private int minver;
    private int maxver;
    private int ispop;
    private int armtype;
    private int ishh;
    private int skipoat;

    /**
     * One payment option: a name, an int type and a price kept as a string.
     */
    public static class PayinfoBean {
        private String name;
        private int type;
        private String price;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }
    }

    public int getIsFree() {
        return isFree;
    }

    public int getPricetype() {
        return pricetype;
    }

    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }

    public String getEnddate() {
        return enddate;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getIsf() {
        return isf;
    }

    public int getImlogin() {
        return imlogin;
    }

    public List<PayinfoBean> getPayinfo() {
        return payinfo;
    }

    public int getPaytype() {
        return paytype;
    }

    public int getUseser() {
        return useser;
    }

    public int getMinver() {
        return minver;
    }

    public int getMaxver() {
        return maxver;
    }

    public int getIspop() {
        return ispop;
    }

    public int getArmtype() {
        return armtype;
    }

    public int getIshh() {
        return ishh;
    }

    public int getSkipoat() {
        return skipoat;
    }
}
