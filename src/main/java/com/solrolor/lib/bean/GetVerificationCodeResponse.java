/*
 * decode and text both return their argument cast to String, and a non-String throws
 * ClassCastException.
 */
package com.solrolor.lib.bean;

public class GetVerificationCodeResponse {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static String text(Object obj) {
        return (String) obj;
    }
}
