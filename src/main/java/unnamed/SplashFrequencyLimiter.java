/*
 * Decides whether a splash ad at one position may be shown now, using counters kept in preferences
 * through PrefsUtil. The constructor copies adtype, proportion, interval and daily frequency from
 * a ProportionsBean. checkShowLimit then tests a running total, the time since the last show at
 * this position and today's count, in that order. Only when all three pass does it record the
 * show, so each call that returns RESULT_ALLOWED counts as one display.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.GetVerificationCodeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashFrequencyLimiter {

    /**
     * Return codes of checkShowLimit; their numbers do not follow the order in which the checks
     * run.
     */
    public static final int RESULT_INTERVAL_WAIT = 1;
    public static final int RESULT_ALLOWED = 2;
    public static final int RESULT_COUNT_LIMIT = 4;
    public static final int RESULT_DAILY_LIMIT = 3;

    public int position;
    public int adType;           // 广告类型
    public int proportion;       // 累计展示次数上限
    public int intervalTime;     // 展示间隔时间（秒）
    public int frequency;        // 每日展示次数上限
    private Context context;

    public SplashFrequencyLimiter(Context context, GetSplashADResponse.ProportionsBean proportions, int position) {
        this.context = context;
        this.position = position;

        this.adType = proportions.getAdtype();
        this.proportion = proportions.getProportion();
        this.intervalTime = proportions.getIntervaltime();
        this.frequency = proportions.getFrequency();

    }

    /**
     * The running-total and daily keys combine position and adType, while the last-show time is
     * keyed by position alone, so ads of different types at one position share the interval.
     */
    public int checkShowLimit() {
        // 累计展示次数
        int count = PrefsUtil.getInt(context,
                StringTable.text(""),
                GetVerificationCodeResponse.text("") + position + StringTable.text("") + this.adType, 0);
        // A proportion of 0 makes this true even on the first call, so that configuration never
        // allows a show.
        if (count >= proportion) {
            return RESULT_COUNT_LIMIT; // 超过累计上限
        }

        // 判断时间间隔是否达到
        long lastTime = PrefsUtil.getLong(context,
                GetVerificationCodeResponse.text(""),
                StringTable.text("") + position, 0L);
        // With intervalTime 30 and a show 20 s ago, 20000 - 30000 is negative, so the caller
        // waits; exactly 30 s also waits because the test is <= 0. A missing timestamp reads as 0,
        // which lets the first call through.
        if (System.currentTimeMillis() - lastTime - intervalTime * 1000 <= 0) {
            return RESULT_INTERVAL_WAIT; // 需等待间隔时间
        }

        // 按日期统计
        long now = System.currentTimeMillis();
        // The date string is part of the daily key, so the daily count starts from 0 whenever
        // formatDate yields a new value.
        String timeKey = formatDate(now);

        int dailyCount = PrefsUtil.getInt(context,
                GetVerificationCodeResponse.text("") + position + StringTable.text("") + this.adType,
                GetVerificationCodeResponse.text("") + timeKey, 0);

        if (dailyCount >= frequency) {
            return RESULT_DAILY_LIMIT; // 超过每日上限
        }

        // 记录本次展示
        PrefsUtil.putInt(context,
                StringTable.text(""),
                GetVerificationCodeResponse.text("") + position + StringTable.text("") + this.adType,
                count + 1);
        PrefsUtil.putLong(context,
                GetVerificationCodeResponse.text(""),
                StringTable.text("") + position,
                System.currentTimeMillis());
        PrefsUtil.putInt(context,
                GetVerificationCodeResponse.text("") + position + StringTable.text("") + this.adType,
                GetVerificationCodeResponse.text("") + timeKey,
                dailyCount + 1);
        return RESULT_ALLOWED; // 可允许显示
    }

    /**
     * Builds a new SimpleDateFormat per call with the default locale and time zone, so no
     * formatter instance is shared between threads.
     */
    public static String formatDate(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(StringTable.text(""));
        return sdf.format(date);
    }
}
