/*
 * Exposes the platform π and e constants and forwards absolute value and rounding calls to
 * MathCore unchanged. The private constructor blocks instantiation.
 */
package unnamed;

public final class MathKt extends MathCore {
   public static final double PI = Math.PI;
   public static final double E = Math.E;

   private MathKt() {}

   public static int abs(int n) {
      return MathCore.abs(n);
   }

   public static long abs(long n) {
      return MathCore.abs(n);
   }

   @SinceKotlin(
      version = "1.2"
   )
   public static int roundToInt(double x) {
      return MathCore.roundToInt(x);
   }

   @SinceKotlin(
      version = "1.2"
   )
   public static long roundToLong(double x) {
      return MathCore.roundToLong(x);
   }
}
