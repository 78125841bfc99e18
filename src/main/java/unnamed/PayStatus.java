/*
 * Derives a user's payment state from locally cached order info, optionally overlaid with a
 * locally saved pay result, and exposes it as flags, a price level, a status code and display
 * text. The constructors read order info once through init, and every query then reads that same
 * object, so a new instance is needed to see fresh data. Price types 1 and 4 count as paid
 * outright, 5 as not paid, and other types depend on whether the end time is still ahead. When
 * AccountHelper.isRecent reports false for a one-day window and the isf flag is not 1, isPaid
 * returns true and getStatus returns STATUS_TRIAL.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.PayData;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PayStatus {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_EXPIRED = 2;
    public static final int STATUS_TRIAL = 3;

    /**
     * Context captured by init and used later for the one-day staleness check.
     */
    private Context context;
    private OrderInfoResponse orderInfo;

    /**
     * Uses the application context from AppHolder; 1000*60*60*24 is 86,400,000 ms, one day, and
     * fits in an int. A failure is logged and reported as not stale.
     */
    public static boolean isStale() {
        try {
            Context context = AppHolder.getInstance().getContext();
            return !AccountHelper.isRecent(context, 1000 * 60 * 60 * 24);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public PayStatus(Context context) {
        init(context, true);
    }

    public PayStatus(Context context, boolean checkPaysuccess) {
        init(context, checkPaysuccess);
    }

    /**
     * Every other method reads orderInfo, so this must run first; the two constructors differ only
     * in whether the pay-result overlay is applied.
     */
    public void init(Context context, boolean checkPaysucces) {

        this.context = context;
        this.orderInfo = AccountHelper.getOrderInfo(context);

        // The overlay runs only when the app-wide syncPayData flag is on and the caller asked for
        // it.
        if (AppFlags.syncPayData && checkPaysucces) {
            try {
                // 如果有本地支付结果，先以支付结果为准
                PayData payData = PayHelper.getPayData();
                // If a pay result exists but orderInfo is null, the dereference throws, is caught
                // below, and leaves orderInfo null.
                if (payData != null && orderInfo.getIsf() != 1) {

                    int payDataPriceType = payData.priceType;
                    // Saved types 1 and 4 replace the order's type unconditionally; other types
                    // apply only when the saved payTime is later than the end time. For example,
                    // payTime 2000 against endtime 1000 moves the end time to 2000 and, if the
                    // saved type is positive, takes that type too.
                    if (payDataPriceType == 1 || payDataPriceType == 4) {
                        orderInfo.setPricetype(payDataPriceType);
                    }
                    else {
                        if (payData.payTime > orderInfo.getEndtime()) {

                            if (payDataPriceType > 0) {
                                orderInfo.setPricetype(payDataPriceType);
                            }

                            orderInfo.setEndtime(payData.payTime);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks run in order: missing order info, stale account data, free-trial flag, price type,
     * then remaining time; the first match decides.
     */
    public boolean isPaid() {

        if (orderInfo == null) {
            return false;
        }

        if (isStaleCached() && orderInfo.getIsf() != 1) {
            return true;
        }

        // An isFree value of 0 together with the app-wide freeTrial flag counts as paid.
        if (orderInfo.getIsFree() == 0 && AppFlags.freeTrial) {
            return true;
        }

        final int priceType = orderInfo.getPricetype();
        if (priceType == 1 ||
            priceType == 4) {
            return true;
        }
        else if (priceType == 5) {
            return false;
        }

        // 检查是否尚未到期
        try {
            long now = System.currentTimeMillis();
            long endTime = orderInfo.getEndtime();
            // A positive difference means the end time is still ahead; for example, an end 10,000
            // ms after now gives diff 10,000 and true.
            long diff = endTime - now;
            if (diff > 0) {
                return true;
            }
        }
        catch (Exception ignored) { }

        return false;
    }

    /** Keeps the order info the backend answered for a paid order as the local pay result. */
    public void markPaid() {
        PayHelper.savePayData(orderInfo);
    }

    /**
     * Expects order info to be present, as do getEndDateText, getPayInfo, getPayType and
     * getPriceType.
     */
    public boolean isPermanent() {
        return orderInfo.getPricetype() == 1;
    }

    /**
     * 当前登录状态
     * @return 已登录则返回true
     */
    public boolean isLoggedIn() {

        if (orderInfo == null) {
            return false;
        }

        // Any non-zero imlogin value counts as logged in.
        return orderInfo.getImlogin() != 0;
    }

    /**
     * 是否未付费状态
     * @return 未付费返回true
     */
    public boolean isNotPaid() {

        if (orderInfo == null) {
            return true;
        }

        // Only types 1 and 4 count as paid here; unlike isPaid, this ignores end time, staleness
        // and the trial flag.
        int priceType = orderInfo.getPricetype();
        return priceType != 1 &&
               priceType != 4;
    }

    public String getEndDateText() {

        String text = "";
        // Only time-limited types 2, 3 and 0 produce a date, formatted with a pattern from a
        // decode call; other types give an empty string.
        final int priceType = orderInfo.getPricetype();
        if (priceType == 2 ||
            priceType == 3 ||
            priceType == 0) {

            long time = orderInfo.getEndtime();
            Date endDate = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat(GetOtherfileResponse.decode(""));
            text = format.format(endDate);
        }

        return text;
    }

    public int getPriceLevel() {

        if (orderInfo == null) {
            return -1;
        }

        // Maps type 1 to 3, types 3 and 5 to 2, type 4 to 1 and anything else to 0; -1 means there
        // is no order info.
        final int priceType = orderInfo.getPricetype();
        if (priceType == 1) {
            return 3;
        }
        else if (priceType == 3 ||
                priceType == 5) {
            return 2;
        }
        else if (priceType == 4) {
            return 1;
        }

        return 0;
    }

    public List<OrderInfoResponse.PayinfoBean> getPayInfo() {
        return orderInfo.getPayinfo();
    }

    // 获取当前的支付类型
    public int getPayType() {
        return orderInfo.getPaytype();
    }

    public int getPriceType() {
        return orderInfo.getPricetype();
    }

    /**
     * Follows the same order as isPaid, but stale data and types 1 and 4 yield STATUS_TRIAL, and
     * type 5 yields STATUS_EXPIRED.
     */
    public int getStatus() {

        // 尚未获取到支付状态的时候，认为尚未支付
        if (orderInfo == null) {
            return STATUS_NONE;
        }

        if (isStaleCached() && orderInfo.getIsf() != 1) {
            return STATUS_TRIAL;
        }

        final int priceType = orderInfo.getPricetype();
        if (priceType == 1 ||
                priceType == 4) {
            return STATUS_TRIAL;
        }
        else if (priceType == 5) {
            return STATUS_EXPIRED;
        }

        try {
            long now = System.currentTimeMillis();
            long endTime = orderInfo.getEndtime();
            long diff = endTime - now;
            if (diff > 0) {
                // 50 minutes is 3,000,000 ms. For example, 2 hours left gives STATUS_TRIAL, 10
                // minutes left gives STATUS_ACTIVE, and a past end time falls through to
                // STATUS_EXPIRED.
                if (diff > 1000 * 60 * 50) { // 剩余超过50分钟
                    return STATUS_TRIAL;
                }
                else {
                    return STATUS_ACTIVE;
                }
            }
        }
        catch (Exception ignored) {
            return STATUS_NONE;
        }

        return STATUS_EXPIRED;
    }

    public String getStatusText() {

        if (orderInfo == null) {
            return BaseInterface.decode("");
        }

        String text;

        // Each price type picks a prefix from a decode call and appends formatRemaining, which is
        // empty for types 1, 4 and 5; unmatched types use the end time to choose between
        // remaining-time text and fixed text.
        final int priceType = orderInfo.getPricetype();
        if (priceType == 1) {
            text = GetOtherfileResponse.decode("") + formatRemaining();
        }
        else if (priceType == 2) {
            text = BaseInterface.decode("") + formatRemaining();
        }
        else if (priceType == 3) {
            text = GetOtherfileResponse.decode("") + formatRemaining();
        }
        else if (priceType == 4) {
            text = BaseInterface.decode("") + formatRemaining();
        }
        else if (priceType == 5) {
            text = GetOtherfileResponse.decode("") + formatRemaining();
        }
        else {

            if (orderInfo.getEndtime() > System.currentTimeMillis()) {
                text = BaseInterface.decode("") + formatRemaining();
            }
            else {
                text = GetOtherfileResponse.decode("");
            }
        }

        return text;
    }

    /**
     * Same one-day check as isStale, but it uses the context captured in init.
     */
    private boolean isStaleCached() {
        try {
            return !AccountHelper.isRecent(context, 1000 * 60 * 60 * 24);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Picks the largest unit below its cap and pairs it with the next smaller remainder, counting
     * 30-day months and 360-day years; for example, 90,061 s gives 1,501 minutes, then 25 hours,
     * then 1 day plus 1 hour.
     */
    private String formatRemaining() {

        String text = "";

        final int priceType = orderInfo.getPricetype();
        if (priceType == 2 ||
            priceType == 3 ||
            priceType == 0) {

            try {
                long timeNow = System.currentTimeMillis();
                long timeEnd = orderInfo.getEndtime();
                // Seconds remaining, truncated; with under one second left, or an end time already
                // passed, the text stays empty.
                long timeDiff = (timeEnd - timeNow) / 1000;

                if (timeDiff > 0) {

                    if (timeDiff < 60) { // 小于60秒
                        return BaseInterface.decode("") + timeDiff + GetOtherfileResponse.decode("");
                    }
                    else {

                        long minuteRemaining = timeDiff / 60;
                        long secondRemaining = timeDiff % 60;

                        if (minuteRemaining < 60) { // 小于60分钟

                            // A zero remainder drops the smaller unit, so exactly 120 s shows only
                            // 2 minutes.
                            if (secondRemaining > 0) {
                                text = BaseInterface.decode("") + minuteRemaining + GetOtherfileResponse.decode("") + secondRemaining + BaseInterface.decode("");
                            }
                            else {
                                text = GetOtherfileResponse.decode("") + minuteRemaining + BaseInterface.decode("");
                            }
                        }
                        else {

                            long hourRemaining = timeDiff / 60 / 60;
                            long minRemaining = minuteRemaining % 60;

                            if (hourRemaining < 24) { // 一天内

                                if (minRemaining > 0) {
                                    text = GetOtherfileResponse.decode("") + hourRemaining + BaseInterface.decode("") + minRemaining + GetOtherfileResponse.decode("");
                                }
                                else {
                                    text = BaseInterface.decode("") + hourRemaining + GetOtherfileResponse.decode("");
                                }
                            }
                            else {

                                long dayRemaining = timeDiff / 24 / 60 / 60;
                                long hourRem = hourRemaining % 24;

                                // 30 or more days moves to months, so 45 days shows 1 month and 15
                                // days.
                                if (dayRemaining < 30) { // 月内

                                    if (hourRem > 0) {
                                        text = BaseInterface.decode("") + dayRemaining + GetOtherfileResponse.decode("") + hourRem + BaseInterface.decode("");
                                    }
                                    else {
                                        text = GetOtherfileResponse.decode("") + dayRemaining + BaseInterface.decode("");
                                    }
                                }
                                else {

                                    long monthRemaining = timeDiff / 24 / 60 / 60 / 30;
                                    long dayRem = dayRemaining % 30;

                                    if (monthRemaining < 12) { // 年内

                                        if (dayRem > 0) {
                                            text = GetOtherfileResponse.decode("") + monthRemaining + BaseInterface.decode("") + dayRem + GetOtherfileResponse.decode("");
                                        }
                                        else {
                                            text = BaseInterface.decode("") + monthRemaining + GetOtherfileResponse.decode("");
                                        }
                                    }
                                    else {

                                        // 12 or more months shows years plus leftover months; for
                                        // example, 400 days gives 13 months, shown as 1 year and 1
                                        // month.
                                        long yearRemaining = timeDiff / 24 / 60 / 60 / 30 / 12;
                                        long monthRem = monthRemaining % 12;

                                        if (monthRem > 0) {
                                            text = BaseInterface.decode("") + yearRemaining + GetOtherfileResponse.decode("") + monthRem + BaseInterface.decode("");
                                        }
                                        else {
                                            text = GetOtherfileResponse.decode("") + yearRemaining + BaseInterface.decode("");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return text;
    }
}
