/*
 * Applies the same unsigned summing to Kotlin Sequences, walking each one through a single
 * iterator pass, so a sequence that can be iterated only once is consumed. Sums wrap on overflow:
 * ints modulo 2^32 and longs modulo 2^64.
 */
package unnamed;

import java.util.Iterator;

class USequencesKt {
    public USequencesKt() {}

    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfUInt")
    public static final int sumOfUInt(@NotNull Sequence<UInt> sequence) {
        KotlinIntrinsics.checkNotNullParameter(sequence, "<this>");
        int sum = 0;
        // The sequence's elements are produced only as this iterator advances. An empty sequence
        // skips the loop and returns 0.
        Iterator<UInt> it = sequence.iterator();
        while (it.hasNext()) {
            UInt element = it.next();
            sum = UInt.constructorImpl(sum + element.unboxImpl());
        }
        return sum;
    }

    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfULong")
    public static final long sumOfULong(@NotNull Sequence<ULong> sequence) {
        KotlinIntrinsics.checkNotNullParameter(sequence, "<this>");
        long sum = 0;
        Iterator<ULong> it = sequence.iterator();
        while (it.hasNext()) {
            ULong element = it.next();
            // Long addition of raw bits wraps, e.g. the largest ULong plus 1 gives 0.
            sum = ULong.constructorImpl(sum + element.unboxImpl());
        }
        return sum;
    }

    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfUByte")
    public static final int sumOfUByte(@NotNull Sequence<UByte> sequence) {
        KotlinIntrinsics.checkNotNullParameter(sequence, "<this>");
        int sum = 0;
        Iterator<UByte> it = sequence.iterator();
        while (it.hasNext()) {
            UByte element = it.next();
            // Bytes are masked to 0..255 before adding, so a stored -1 counts as 255.
            sum = UInt.constructorImpl(sum + UInt.constructorImpl(element.unboxImpl() & 255));
        }
        return sum;
    }

    @OptIn(markerClass = ExperimentalUnsignedTypes.class)
    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfUShort")
    public static final int sumOfUShort(@NotNull Sequence<UShort> sequence) {
        KotlinIntrinsics.checkNotNullParameter(sequence, "<this>");
        int sum = 0;
        Iterator<UShort> it = sequence.iterator();
        while (it.hasNext()) {
            UShort element = it.next();
            sum = UInt.constructorImpl(sum + UInt.constructorImpl(element.unboxImpl() & 65535));
        }
        return sum;
    }
}
