/*
 * Process-wide switches kept as mutable static fields. Nothing in this class sets them, so each
 * starts false or 0 until other code assigns it, and reads and writes are not synchronized.
 */
package unnamed;

public class AppFlags {
    public static boolean isDebug;
    public static boolean downloadWithDialog;
    public static int armType;
    public static boolean skipOat;
    public static boolean trialEnabled;
    public static boolean trialSwitch;
    public static boolean showPersonalCenter;
    public static boolean loginEnabled;
    public static boolean cameraDirect;
    public static boolean altVipEntry;
    public static boolean vipFeature;
    public static boolean syncPayData;
    public static boolean freeTrial;
}
