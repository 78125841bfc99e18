/*
 * Wraps Bundle binder access and resets a Bundle's parcelled data. The public getBinder and
 * putBinder call the Bundle methods directly, while the nested class looks up a Bundle method by a
 * decoded name through reflection and caches that lookup once per method. normalizeBundle swaps
 * the bundle's parcelled data for a fresh Parcel through BundleParcelHelper.Access.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BundleBinderUtils {
    private BundleBinderUtils() {
    }

    /**
     * Builds a new Parcel holding a single int 0 and rewinds it so it is read from the start. It
     * then recycles any parcel the bundle held before and installs the new one, so the old parcel
     * must not be used after this call.
     */
    public static void normalizeBundle(Bundle bundle) {
        Parcel tmp = Parcel.obtain();
        tmp.writeInt(0);
        tmp.setDataPosition(0);
        Parcel oldParcel = BundleParcelHelper.Access.getParcelledData(bundle);
        if (oldParcel != null) {
            oldParcel.recycle();
        }

        BundleParcelHelper.Access.setParcelledData(bundle, tmp);
    }

    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }

    static class ReflectiveBinderAccess {
        private static final String EMPTY_STRING = "";
        private static Method getBinderMethod;
        /**
         * Set after the first lookup whether or not the method was found, so the reflective search
         * runs at most once for the life of the class.
         */
        private static boolean getBinderChecked;
        private static Method putBinderMethod;
        private static boolean putBinderChecked;

        public static IBinder getBinder(Bundle bundle, String key) {
            if (!getBinderChecked) {
                try {
                    getBinderMethod = Bundle.class.getMethod(Beauty4Keys.decode(""), String.class);
                    getBinderMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }

                getBinderChecked = true;
            }

            if (getBinderMethod != null) {
                try {
                    return (IBinder)getBinderMethod.invoke(bundle, key);
                } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                    // A failed call clears the cached method, and because the checked flag stays
                    // set, every later call skips reflection and returns null.
                    getBinderMethod = null;
                }
            }

            return null;
        }

        public static void putBinder(Bundle bundle, String key, IBinder binder) {
            if (!putBinderChecked) {
                try {
                    putBinderMethod = Bundle.class.getMethod(CodeMessages.decode(""), String.class, IBinder.class);
                    putBinderMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }

                putBinderChecked = true;
            }

            if (putBinderMethod != null) {
                try {
                    putBinderMethod.invoke(bundle, key, binder);
                } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                    // As in getBinder, a failed call clears the method, and since the flag stays
                    // set, later writes are silently skipped.
                    putBinderMethod = null;
                }
            }

        }
    }
}
