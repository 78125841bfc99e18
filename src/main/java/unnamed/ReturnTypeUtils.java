/*
 * Casts values to String and bridges methods returning ParceledListSlice: isParceledReturn matches
 * that exact class, not subclasses, and toParceledReturn wraps a list in one.
 */
package unnamed;

import android.content.pm.ParceledListSlice;

import java.lang.reflect.Method;
import java.util.List;

public class ReturnTypeUtils {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static boolean isParceledReturn(Method m) {
        return m.getReturnType() == ParceledListSlice.class;
    }

    public static Object toParceledReturn(List<?> list) {
        return new ParceledListSlice(list);
    }
}
