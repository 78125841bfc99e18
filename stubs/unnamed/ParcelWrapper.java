/* Stand-in for the container engine's parcel copy: a Parcelable copied through a Parcel. */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelWrapper {
    public static Object wrap(Parcelable value) {
        Parcel p = Parcel.obtain();
        try {
            p.writeParcelable(value, 0);
            p.setDataPosition(0);
            return p.readParcelable(value.getClass().getClassLoader(), value.getClass());
        } finally {
            p.recycle();
        }
    }
}
