/*
 * Calls Kotlin standard-library pieces from Java: math rounding and abs, a function-to-Runnable
 * adapter, boxed Result values, unsigned sums and array conversions, a reader-backed line
 * sequence, an offset time mark, and reflective function references with their equality and
 * serialization. Each test builds its own values, so no state carries between them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class KotlinFragmentsTest {
    @Test
    public void mathAbsAndRounding() {
        assertEquals(5, MathKt.abs(-5));
        assertEquals(5_000_000_000L, MathKt.abs(-5_000_000_000L));
        // Halves round toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
        assertEquals(3, MathKt.roundToInt(2.5));
        assertEquals(-2, MathKt.roundToInt(-2.5));
        // A value past the int range clamps to Integer.MAX_VALUE instead of wrapping.
        assertEquals(Integer.MAX_VALUE, MathKt.roundToInt(1e12));
        // 1e12 + 0.4 rounds down to exactly 1e12.
        assertEquals(1_000_000_000_000L, MathKt.roundToLong(1e12 + 0.4));
        try {
            // NaN has no integer value and must throw IllegalArgumentException.
            MathKt.roundToInt(Double.NaN);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void runnableRunsItsBlock() {
        int[] runs = {0};
        // The Kotlin function returns Unit; the adapter must call it exactly once per run().
        RunnableKt.toRunnable(() -> {
            runs[0]++;
            return Unit.INSTANCE;
        }).run();
        assertEquals(1, runs[0]);
    }

    @Test
    public void failureIsRethrownAndSuccessPasses() {
        IOException cause = new IOException("disk");
        // The failure is an opaque Object, and Result's static methods read it back.
        Object failure = ResultKt.failure(cause);
        assertTrue(Result.isFailure(failure));
        assertSame(cause, Result.exceptionOrNull(failure));
        // A plain value is treated as success and does not throw.
        ResultKt.throwOnFailure("value");
        try {
            ResultKt.throwOnFailure(failure);
            fail();
        } catch (Throwable thrown) {
            assertSame(cause, thrown);
        }
        try {
            // A null exception is refused, with a message ending in the parameter name.
            ResultKt.failure(null);
            fail();
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().endsWith("exception"));
        }
    }

    @Test
    public void unsignedSumsAndArrays() {
        // new UInt(-1) is 4294967295; adding 2 wraps modulo 2^32 to 1.
        List<UInt> ints = Arrays.asList(new UInt(-1), new UInt(2));
        assertEquals(1, UCollectionsKt.sumOfUInt(ints));
        assertEquals(1, USequencesKt.sumOfUInt(ints::iterator));
        // Bytes are summed as unsigned ints, so 255 + 1 gives 256 without wrapping; shorts
        // likewise give 65535 + 1 = 65536.
        List<UByte> bytes = Arrays.asList(new UByte((byte) 0xFF), new UByte((byte) 1));
        assertEquals(256, UCollectionsKt.sumOfUByte(bytes));
        assertEquals(256, USequencesKt.sumOfUByte(bytes::iterator));
        List<UShort> shorts = Arrays.asList(new UShort((short) 0xFFFF), new UShort((short) 1));
        assertEquals(65536, UCollectionsKt.sumOfUShort(shorts));
        assertEquals(65536, USequencesKt.sumOfUShort(shorts::iterator));
        // Long.MAX_VALUE + 1 is 2^63 unsigned, which has the bit pattern of Long.MIN_VALUE.
        List<ULong> longs = Arrays.asList(new ULong(Long.MAX_VALUE), new ULong(1));
        assertEquals(Long.MIN_VALUE, UCollectionsKt.sumOfULong(longs));
        assertEquals(Long.MIN_VALUE, USequencesKt.sumOfULong(longs::iterator));
        // The arrays hold raw bit patterns, so 0xFF appears as -1 and 0xFFFF as -1.
        assertArrayEquals(new byte[] {-1, 1}, UCollectionsKt.toUByteArray(bytes));
        assertArrayEquals(new int[] {-1, 2}, UCollectionsKt.toUIntArray(ints));
        assertArrayEquals(new long[] {Long.MAX_VALUE, 1}, UCollectionsKt.toULongArray(longs));
        assertArrayEquals(new short[] {-1, 1}, UCollectionsKt.toUShortArray(shorts));
    }

    @Test
    public void lineSequenceYieldsTheLinesOnce() {
        LineSequence lines = new LineSequence(new BufferedReader(new StringReader("a\nb\n")));
        List<String> read = new ArrayList<>();
        lines.iterator().forEachRemaining(read::add);
        assertEquals(Arrays.asList("a", "b"), read);
        // A second iterator yields nothing once the first has read the reader to its end.
        assertFalse(lines.iterator().hasNext());
    }

    @Test
    public void offsetMarkShiftsTheElapsedTime() {
        long[] now = {100};
        // The base mark's plus and minus throw, so OffsetMark must keep the offset itself; the
        // base reports false for hasNotPassedNow, so the answers below come from the offset
        // arithmetic.
        TimeMarker clock = new OffsetMark(new TimeMarker() {
            public long elapsedNow() { return now[0]; }
            public TimeMarker plus(long d) { throw new UnsupportedOperationException(); }
            public TimeMarker minus(long d) { throw new UnsupportedOperationException(); }
            public boolean hasPassedNow() { return true; }
            public boolean hasNotPassedNow() { return false; }
        }, 0, null);
        TimeMarker later = clock.plus(150);
        // Traced: elapsed = 100 - 150 = -50, so the mark lies in the future.
        assertEquals(-50, later.elapsedNow());
        assertTrue(later.hasNotPassedNow());
        now[0] = 160;
        // At 160, elapsed = 160 - 150 = 10 is not negative, so the mark has passed.
        assertTrue(later.hasPassedNow());
        // minus(160) leaves an offset of 150 - 160 = -10, so elapsed = 160 + 10 = 170.
        assertEquals(170, later.minus(160).elapsedNow());
    }

    @Test
    public void functionReferencesCompareByTarget() throws Exception {
        // Arguments are arity, owner class, name, signature and flags; a and b are identical, and
        // top differs only in the flag, which makes its owner a package.
        ReflectiveFunctionReference a = new ReflectiveFunctionReference(1, MathKt.class, "abs", "abs(I)I", 0);
        ReflectiveFunctionReference b = new ReflectiveFunctionReference(1, MathKt.class, "abs", "abs(I)I", 0);
        ReflectiveFunctionReference top = new ReflectiveFunctionReference(1, MathKt.class, "abs", "abs(I)I", 1);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, top);
        // A reference with a receiver ("x") never equals an unbound one with the same target.
        assertNotEquals(a, new ReflectiveFunctionReference(1, "x", MathKt.class, "abs", "abs(I)I", 0));
        assertEquals(ReflectionSupport.classOf(MathKt.class), a.getOwner());
        assertEquals(ReflectionSupport.packageOf(MathKt.class), top.getOwner());
        assertEquals("function of arity 1 in class unnamed.MathKt", a.toString());
        assertEquals("function of arity 1 in package unnamed", top.toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(a);
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(a, back); // still unbound: the same NO_RECEIVER
    }
}
