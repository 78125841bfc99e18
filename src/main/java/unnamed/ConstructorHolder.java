/*
 * Looks up a constructor once by reflection and later builds instances from it; a failed lookup
 * leaves it missing, and any construction failure yields null.
 */
package unnamed;

import java.lang.reflect.Constructor;

public class ConstructorHolder<T> {

    private Constructor<?> constructor;

    public ConstructorHolder(Class<?> typeClazz, Object... parameterTypes) {
        try {
            this.constructor = ReflectUtils.findConstructor(typeClazz, parameterTypes);
        }
        catch (Exception ignored) { }
    }

    public boolean isMissing() {
        return constructor == null;
    }

    public T newInstance(Object... args) {
        try {
            return (T)constructor.newInstance(args);
        }
        catch (Throwable e) {
            return null;
        }
    }
}
