/*
 * Collects integer result codes and two numeric limits, with checks for membership in the error
 * set and for an angle range. Several error constants are derived from ERROR_CODE_BASE, so
 * changing it moves them too.
 */
package unnamed;

public class ResultCodes {

    public static final int OK_CODE = 1;
    public static final int TWO_CODE = 2;

    public static final int ERROR_CODE_BASE = -14;
    public static final int ERROR_CODE_11 = -11;

    public static final int ERROR_CODE_12 = -12;
    /**
     * -14 + 1 = -13; the lines below give -15 through -18 the same way.
     */
    public static final int ERROR_CODE_13 = ERROR_CODE_BASE + 1;
    public static final int ERROR_CODE_15 = ERROR_CODE_BASE - 1;
    public static final int ERROR_CODE_16 = ERROR_CODE_BASE - 2;
    public static final int ERROR_CODE_17 = ERROR_CODE_BASE - 3;
    public static final int ERROR_CODE_18 = ERROR_CODE_BASE - 4;

    public static final double MAX_ANGLE_DOUBLE = 8.0;
    public static final double MIN_SCALE_DOUBLE = 2.0;

    // 是否为 -11 到 -18 之间的错误码
    public static boolean isErrorCode(int code) {
        // Exactly eight values pass, -11 through -18, with -14 held in ERROR_CODE_BASE; OK_CODE,
        // TWO_CODE or -19 return false.
        return (code == ResultCodes.ERROR_CODE_11 || code == ResultCodes.ERROR_CODE_12 || code == ResultCodes.ERROR_CODE_13 || code == ResultCodes.ERROR_CODE_BASE || code == ResultCodes.ERROR_CODE_15 || code == ResultCodes.ERROR_CODE_16 || code == ResultCodes.ERROR_CODE_17 || code == ResultCodes.ERROR_CODE_18);
    }
    // 判断角度是否在合法范围内
    public static boolean isValidAngle(int angle) {
        // Both ends are inclusive, so 0 and 360 are valid while -1 and 361 are not.
        return angle >= 0 && angle <= 360;
    }
}
