/*
 * Four public constants, an app id plus a secret or key for each of two share platforms.
 */
package unnamed;

/** Keys of the share platforms: credentials that can't be had, so blank. */
public class ShareKeys {
    public static final String WEIXIN_APP_ID = "";
    public static final String WEIXIN_APP_SECRET = "";
    public static final String QQ_APP_ID = "";
    public static final String QQ_APP_KEY = "";
}
