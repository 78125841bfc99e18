/* Stand-in for the container engine's ParcelEx (engine code that is not rebuilt). */
package com.multiboxing.lib.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelEx {
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static String getText(Object obj) {
        return (String) obj;
    }

    /** Reads what Parcel.writeSparseArray wrote, its values made by the creator's class loader. */
    public static <T extends Parcelable> SparseArray<T> readSparseArray(Parcel in, Parcelable.Creator<T> creator) {
        return in.readSparseArray(creator.getClass().getClassLoader());
    }
}
