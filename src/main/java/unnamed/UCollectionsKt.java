/*
 * Sums and converts Iterables and Collections of boxed unsigned values. Each sum method adds the
 * unboxed raw bits into a running total with ordinary two's-complement addition, so overflow wraps
 * modulo 2^32 or 2^64 just as unsigned arithmetic does. Byte and short elements are first masked
 * to their unsigned width and summed as ints. Each conversion method sizes a primitive array from
 * size() and fills it in iteration order, so an empty collection gives an empty array.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

class UCollectionsKt {
    public UCollectionsKt() {}

    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfUInt")
    public static final int sumOfUInt(@NotNull Iterable<UInt> iterable) {
        KotlinIntrinsics.checkNotNullParameter(iterable, "<this>");
        int sum = 0;
        for (UInt element : iterable) {
            // Adding raw int bits gives the unsigned sum mod 2^32. For example, the largest UInt
            // (all bits set, -1 as an int) plus 1 wraps to 0.
            sum = UInt.constructorImpl(sum + element.unboxImpl());
        }
        return sum;
    }

    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfULong")
    public static final long sumOfULong(@NotNull Iterable<ULong> iterable) {
        KotlinIntrinsics.checkNotNullParameter(iterable, "<this>");
        long sum = 0;
        for (ULong element : iterable) {
            sum = ULong.constructorImpl(sum + element.unboxImpl());
        }
        return sum;
    }

    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfUByte")
    public static final int sumOfUByte(@NotNull Iterable<UByte> iterable) {
        KotlinIntrinsics.checkNotNullParameter(iterable, "<this>");
        int sum = 0;
        for (UByte element : iterable) {
            // Masking with 255 recovers the unsigned byte value, so a UByte of 200, stored as -56,
            // contributes 200 and not -56.
            sum = UInt.constructorImpl(sum + UInt.constructorImpl(element.unboxImpl() & 255));
        }
        return sum;
    }

    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfUShort")
    public static final int sumOfUShort(@NotNull Iterable<UShort> iterable) {
        KotlinIntrinsics.checkNotNullParameter(iterable, "<this>");
        int sum = 0;
        for (UShort element : iterable) {
            // Masking with 65535 gives the unsigned value of the short, e.g. a stored -1 adds
            // 65535.
            sum = UInt.constructorImpl(sum + UInt.constructorImpl(element.unboxImpl() & 65535));
        }
        return sum;
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedTypes
    @NotNull
    public static final byte[] toUByteArray(@NotNull Collection<UByte> collection) {
        KotlinIntrinsics.checkNotNullParameter(collection, "<this>");
        // The length is fixed from size() before iterating. Index i then advances once per
        // element, so the k-th element the iterator yields lands at index k.
        byte[] result = UByteArray.constructorImpl(collection.size());
        int i = 0;
        Iterator<UByte> it = collection.iterator();
        while (it.hasNext()) {
            UByte element = it.next();
            UByteArray.set(result, i, element.unboxImpl());
            i++;
        }
        return result;
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedTypes
    @NotNull
    public static final int[] toUIntArray(@NotNull Collection<UInt> collection) {
        KotlinIntrinsics.checkNotNullParameter(collection, "<this>");
        int[] result = UIntArray.constructorImpl(collection.size());
        int i = 0;
        Iterator<UInt> it = collection.iterator();
        while (it.hasNext()) {
            UInt element = it.next();
            UIntArray.set(result, i, element.unboxImpl());
            i++;
        }
        return result;
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedTypes
    @NotNull
    public static final long[] toULongArray(@NotNull Collection<ULong> collection) {
        KotlinIntrinsics.checkNotNullParameter(collection, "<this>");
        long[] result = ULongArray.constructorImpl(collection.size());
        int i = 0;
        Iterator<ULong> it = collection.iterator();
        while (it.hasNext()) {
            ULong element = it.next();
            ULongArray.set(result, i, element.unboxImpl());
            i++;
        }
        return result;
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalUnsignedTypes
    @NotNull
    public static final short[] toUShortArray(@NotNull Collection<UShort> collection) {
        KotlinIntrinsics.checkNotNullParameter(collection, "<this>");
        short[] result = UShortArray.constructorImpl(collection.size());
        int i = 0;
        Iterator<UShort> it = collection.iterator();
        while (it.hasNext()) {
            UShort element = it.next();
            UShortArray.set(result, i, element.unboxImpl());
            i++;
        }
        return result;
    }
}
