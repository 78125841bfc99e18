/*
 * All four methods return their argument cast to String unchanged. None transforms it, and a
 * non-String throws ClassCastException.
 */
package com.solrolor.lib.bean;

public class OrderInfoAppUserRequest {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static String decodeText(Object obj) {
        return (String) obj;
    }

    public static String text(Object obj) {
        return (String) obj;
    }

    public static String xorDecode(Object obj) {
        return (String) obj;
    }
}
