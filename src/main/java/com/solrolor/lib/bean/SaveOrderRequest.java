/*
 * decode hands back its argument cast to String, and any non-String throws ClassCastException.
 */
package com.solrolor.lib.bean;

public class SaveOrderRequest {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
