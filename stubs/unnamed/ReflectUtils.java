/* Stand-in for the container engine's reflection helper. */
package unnamed;

import java.lang.reflect.Constructor;

public class ReflectUtils {
    /** parameterTypes: classes or class names. */
    public static Constructor<?> findConstructor(Class<?> type, Object... parameterTypes) throws Exception {
        Class<?>[] types = new Class<?>[parameterTypes.length];
        for (int i = 0; i < types.length; i++) {
            Object t = parameterTypes[i];
            types[i] = t instanceof Class ? (Class<?>) t : Class.forName((String) t);
        }
        Constructor<?> c = type.getDeclaredConstructor(types);
        c.setAccessible(true);
        return c;
    }
}
