/* Stand-in for the container engine's ParcelEx (engine code that is not rebuilt). */
package com.multiboxing.lib.utils;

public class ParcelEx {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static String getText(Object obj) {
        return (String) obj;
    }
}
