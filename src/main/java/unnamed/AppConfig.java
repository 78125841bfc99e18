/*
 * Holds one app's settings together with per-user flags, kept in a SparseArray keyed by user id,
 * and passes them across processes as a Parcelable. Readers fall back to a shared default state
 * for user ids with no entry, while every setter first creates that user's entry. The Parcel
 * constructor and writeToParcel handle the same fields in the same order, and toSummary copies a
 * subset into an AppRecord.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.multiboxing.lib.utils.ParcelEx;

public class AppConfig implements Parcelable {
    /**
     * Holds the per-user flags; a user id gets an entry only through getOrCreateState, and remove
     * drops it.
     */
    private SparseArray<AppState> states = new SparseArray<AppState>();
    /**
     * A single instance is shared by every lookup that misses, so it must not be modified; writes
     * go through getOrCreateState instead.
     */
    private static final AppState defaultState = new AppState();
    public String packageName;
    public String label;
    public String iconPath;
    public boolean enabled;
    public int mode;
    public int index;

    public boolean isVisible(final int userId) {
        return getState(userId).visible;
    }

    public boolean isFrozen(final int userId) {
        return getState(userId).frozen;
    }

    public boolean isEnabled(final int userId) {
        return getState(userId).enabled;
    }

    public AppState getOrCreateState(final int userId) {
        AppState state = states.get(userId);
        if (state == null) {
            state = new AppState();
            states.put(userId, state);
        }
        return state;
    }

    /**
     * This is a read-only lookup: for a user id with no entry it returns defaultState without
     * adding anything, so isVisible, isFrozen and isEnabled report that state's defaults.
     */
    public AppState getState(final int userId) {
        final AppState state = states.get(userId);
        return state != null ? state : defaultState;
    }

    public void remove(final int userId) {
        states.delete(userId);
    }

    public void setFrozen(final int userId, final boolean frozen) {
        getOrCreateState(userId).frozen = frozen;
    }

    public void setEnabled(final int userId, final boolean enabled) {
        getOrCreateState(userId).enabled = enabled;
    }

    public void setVisible(final int userId, final boolean visible) {
        getOrCreateState(userId).visible = visible;
    }

    /**
     * Sets all three flags on one entry with a single lookup, creating the entry if it is absent.
     */
    public void setState(final int userId, final boolean visible, final boolean frozen,
            final boolean enabled) {
        final AppState state = getOrCreateState(userId);
        state.visible = visible;
        state.frozen = frozen;
        state.enabled = enabled;
    }

    public AppRecord toSummary() {
        return new AppRecord(packageName, label, enabled, priority, index);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field on one side without the other shifts every later read.
     */
    public AppConfig(Parcel in) {
        packageName = in.readString();
        label = in.readString();
        iconPath = in.readString();
        enabled = in.readByte() != 0;
        mode = in.readInt();
        states = ParcelEx.readSparseArray(in, AppState.CREATOR);
        hidden = in.readByte() != 0;
        startTime = in.readLong();
        endTime = in.readLong();
        priority = in.readInt();
        index = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(label);
        dest.writeString(iconPath);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(mode);
        dest.writeSparseArray(states);
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(priority);
        dest.writeInt(index);
    }

    public AppConfig() {

    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel source) {
            return new AppConfig(source);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };

    public int priority;
    public boolean hidden;
    public long startTime;
    public long endTime;
}
