package unnamed;

public final class MathKt extends MathCore {
   public static final double PI = Math.PI;
   public static final double E = Math.E;

   private MathKt() {}

   public static int abs(int $this$abs) {
      return MathCore.abs($this$abs);
   }

   public static long abs(long $this$abs) {
      return MathCore.abs($this$abs);
   }

   @SinceKotlin(
      version = "1.2"
   )
   public static int roundToInt(double $this$roundToInt) {
      return MathCore.roundToInt($this$roundToInt);
   }

   @SinceKotlin(
      version = "1.2"
   )
   public static long roundToLong(double $this$roundToLong) {
      return MathCore.roundToLong($this$roundToLong);
   }
}
