/* Stand-in for the container engine's Bundle internals: the parcelled data a Bundle unpacks lazily. */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;

import java.lang.reflect.Field;

public class BundleParcelHelper {
    public static class Access {
        private static Field field() throws NoSuchFieldException {
            Field f = BaseBundle.class.getDeclaredField("mParcelledData");
            f.setAccessible(true);
            return f;
        }

        public static Parcel getParcelledData(Bundle bundle) {
            try {
                return (Parcel) field().get(bundle);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        public static void setParcelledData(Bundle bundle, Parcel data) {
            try {
                field().set(bundle, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
