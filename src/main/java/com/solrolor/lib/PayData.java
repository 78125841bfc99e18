/*
 * Holds payment record fields plus a static string XOR helper.
 */
package com.solrolor.lib;

public class PayData {
    public String payId;
    public int priceType;
    public String uniqueId;
    public long payTime;

    /**
     * Works from the last index down in steps of two, XORing with 'C' at i and 'i' at i-1. For
     * length 3, indexes 2 and 0 use 'C' and index 1 uses 'i'. A non-String argument throws
     * ClassCastException.
     */
    public static String xorDecode(Object obj) {
        String value = (String) obj;
        char[] chars = new char[value.length()];
        for (int i = value.length() - 1; i >= 0; i -= 2) {
            chars[i] = (char) (value.charAt(i) ^ 'C');
            if (i - 1 >= 0) {
                chars[i - 1] = (char) (value.charAt(i - 1) ^ 'i');
            }
        }
        return new String(chars);
    }
}
