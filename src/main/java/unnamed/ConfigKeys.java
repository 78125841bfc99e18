/*
 * Compile-time int constants, so code that uses them gets the values inlined and must be
 * recompiled when one changes. The names follow the bar ids in AppResources.Id, keeping the BAR_
 * prefix on some and dropping it on others, such as BEAUTY4 and the NEW_ entries.
 */
package unnamed;

/** Defaults of the beauty panel's settings. */
public class ConfigKeys {
    public static final int BAR_BEAUTY1 = 50;
    public static final int BAR_BEAUTY2 = 50;
    public static final int BAR_BEAUTY3 = 30;
    public static final int BEAUTY4 = 30;
    public static final int BAR_BIGEYE1 = 30;
    public static final int BAR_BIGEYE2 = 30;
    public static final int BAR_BIGEYE3 = 30;
    public static final int BAR_BIGEYE4 = 0;
    public static final int NEW_BIGEYE = 30;
    public static final int NEW_THINFACE = 30;
    public static final int NEW_ETOU = 50;
    public static final int NEW_XIABA = 50;
    public static final int NEW_BIZI = 50;
    public static final int NEW_ZUIBA = 50;
    public static final int SUPER_BEAUTY = 0;
    public static final int LVJING = 60;
    public static final int FILTER_INDEX = 0;
}
