/* Stand-in for the container engine's per-user state of an app. */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class AppState implements Parcelable {
    public boolean visible;
    public boolean frozen;
    public boolean enabled;

    public AppState() {
    }

    AppState(Parcel in) {
        visible = in.readByte() != 0;
        frozen = in.readByte() != 0;
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (frozen ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public static final Creator<AppState> CREATOR = new Creator<AppState>() {
        @Override
        public AppState createFromParcel(Parcel in) {
            return new AppState(in);
        }

        @Override
        public AppState[] newArray(int size) {
            return new AppState[size];
        }
    };
}
