/*
 * Static helpers over android.graphics Rect and RectF. Each method first checks its object
 * arguments for null through KotlinIntrinsics. Every method other than mapRect works on a fresh
 * Rect, RectF or Region built from its inputs, so the caller's objects stay unchanged. Float
 * rectangles turned into a Region, or into a Rect by toRect, are first widened to whole pixels
 * with roundOut.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public final class RectKt
{
    /**
     * Rect.intersect returns false and leaves the copy untouched when the two do not overlap, so
     * disjoint inputs give back a copy of the receiver rather than an empty rect: (0,0,10,10) with
     * (20,20,30,30) returns (0,0,10,10). The ignored boolean is why CheckResult is suppressed.
     */
    @SuppressLint({ "CheckResult" })
    @NotNull
    public static final Rect intersectRect(@NotNull Rect rect, @NotNull Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Rect rect3 = new Rect(rect);
        rect3.intersect(rect2);
        return rect3;
    }
    
    /**
     * Same rule as the Rect version: with no overlap, RectF.intersect changes nothing and the copy
     * of the receiver is returned.
     */
    @SuppressLint({ "CheckResult" })
    @NotNull
    public static final RectF intersectRectF(@NotNull final RectF rectF, @NotNull final RectF rectF2) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rectF2, "");
        final RectF rectF3 = new RectF(rectF);
        rectF3.intersect(rectF2);
        return rectF3;
    }
    
    /**
     * These edge getters read the public fields directly after the null check; no copy is made
     * because nothing is changed.
     */
    public static final float getLeft(@NotNull final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        return rectF.left;
    }
    
    public static final int getLeft(@NotNull final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return rect.left;
    }
    
    public static final float getTop(@NotNull final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        return rectF.top;
    }
    
    public static final int getTop(@NotNull final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return rect.top;
    }
    
    public static final float getRight(@NotNull final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        return rectF.right;
    }
    
    public static final int getRight(@NotNull final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return rect.right;
    }
    
    public static final float getBottom(@NotNull final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        return rectF.bottom;
    }
    
    public static final int getBottom(@NotNull final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return rect.bottom;
    }
    
    /**
     * Rect.contains(x, y) counts the left and top edges but not the right and bottom ones, and is
     * false for an empty rect: (0,0,10,10) contains (0,0) but not (10,10).
     */
    public static final boolean containsPoint(@NotNull final Rect rect, @NotNull final Point point) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(point, "");
        return rect.contains(point.x, point.y);
    }
    
    /**
     * RectF.contains uses the same half-open rule with float coordinates.
     */
    public static final boolean containsPoint(@NotNull final RectF rectF, @NotNull final PointF pointF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(pointF, "");
        return rectF.contains(pointF.x, pointF.y);
    }
    
    /**
     * Moves both axes by minus n: (5,5,15,15) with n = 3 becomes (2,2,12,12).
     */
    @NotNull
    public static final Rect offsetByNegative(@NotNull final Rect rect, final int n) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        final Rect rect2 = new Rect(rect);
        rect2.offset(-n, -n);
        return rect2;
    }
    
    /**
     * Each axis is moved by the negated component of the point: (5,5,15,15) with point (2,4)
     * becomes (3,1,13,11).
     */
    @NotNull
    public static final Rect offsetByNegative(@NotNull final Rect rect, @NotNull final Point point) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(point, "");
        final Rect rect2 = new Rect(rect);
        rect2.offset(-point.x, -point.y);
        return rect2;
    }
    
    @NotNull
    public static final RectF offsetByNegative(@NotNull final RectF rectF, final float n) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final RectF rectF2 = new RectF(rectF);
        rectF2.offset(-n, -n);
        return rectF2;
    }
    
    @NotNull
    public static final RectF offsetByNegative(@NotNull final RectF rectF, @NotNull final PointF pointF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(pointF, "");
        final RectF rectF2 = new RectF(rectF);
        rectF2.offset(-pointF.x, -pointF.y);
        return rectF2;
    }
    
    /**
     * The Region starts as the receiver and DIFFERENCE cuts rect2 out of it, so the result can be
     * non-rectangular or empty: (0,0,10,10) minus (5,0,10,10) leaves (0,0,5,10).
     */
    @NotNull
    public static final Region subtract(@NotNull final Rect rect, @NotNull final Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Region region = new Region(rect);
        region.op(rect2, Region.Op.DIFFERENCE);
        return region;
    }
    
    /**
     * roundOut floors left and top and ceils right and bottom, so (0.5,0.5,9.2,9.8) becomes
     * (0,0,10,10). Both operands are widened this way, so the area cut out can be a little larger
     * than the float rect2.
     */
    @NotNull
    public static final Region subtract(@NotNull final RectF rectF, @NotNull final RectF rectF2) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rectF2, "");
        final Rect rect = new Rect();
        rectF.roundOut(rect);
        final Region region = new Region(rect);
        final Rect rect2 = new Rect();
        rectF2.roundOut(rect2);
        region.op(rect2, Region.Op.DIFFERENCE);
        return region;
    }
    
    /**
     * Rect.union yields the bounding box, which includes any gap between the two: (0,0,5,5) with
     * (10,10,20,20) gives (0,0,20,20). An empty rect2 leaves the copy as is, and an empty receiver
     * takes rect2.
     */
    @NotNull
    public static final Rect union(@NotNull final Rect rect, @NotNull final Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Rect rect3 = new Rect(rect);
        rect3.union(rect2);
        return rect3;
    }
    
    /**
     * RectF.union follows the same bounding-box and empty-input rules in float coordinates.
     */
    @NotNull
    public static final RectF union(@NotNull final RectF rectF, @NotNull final RectF rectF2) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rectF2, "");
        final RectF rectF3 = new RectF(rectF);
        rectF3.union(rectF2);
        return rectF3;
    }
    
    /**
     * Moves both axes by the same amount n: (0,0,4,4) with n = 2 becomes (2,2,6,6).
     */
    @NotNull
    public static final Rect offsetBy(@NotNull final Rect rect, final int n) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        final Rect rect2 = new Rect(rect);
        rect2.offset(n, n);
        return rect2;
    }
    
    @NotNull
    public static final Rect offsetBy(@NotNull final Rect rect, @NotNull final Point point) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(point, "");
        final Rect rect2 = new Rect(rect);
        rect2.offset(point.x, point.y);
        return rect2;
    }
    
    /**
     * Gives the same result as union(Rect, Rect): a bounding box built on a copy of the receiver.
     */
    @NotNull
    public static final Rect unionWith(@NotNull final Rect rect, @NotNull final Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Rect rect3 = new Rect(rect);
        rect3.union(rect2);
        return rect3;
    }
    
    @NotNull
    public static final RectF offsetBy(@NotNull final RectF rectF, final float n) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final RectF rectF2 = new RectF(rectF);
        rectF2.offset(n, n);
        return rectF2;
    }
    
    /**
     * Moves by the point's x and y separately, on a copy.
     */
    @NotNull
    public static final RectF offsetBy(@NotNull final RectF rectF, @NotNull final PointF pointF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(pointF, "");
        final RectF rectF2 = new RectF(rectF);
        rectF2.offset(pointF.x, pointF.y);
        return rectF2;
    }
    
    @NotNull
    public static final RectF unionWith(@NotNull final RectF rectF, @NotNull final RectF rectF2) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rectF2, "");
        final RectF rectF3 = new RectF(rectF);
        rectF3.union(rectF2);
        return rectF3;
    }
    
    /**
     * Every edge is multiplied, so the rect scales about the origin (0,0) and not about its
     * centre: (2,3,4,5) times 2 gives (4,6,8,10). int products wrap on overflow, and a negative
     * factor leaves left greater than right, which Rect treats as empty.
     */
    @NotNull
    public static final Rect scale(@NotNull final Rect rect, final int n) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        final Rect rect2 = new Rect(rect);
        rect2.top *= n;
        rect2.left *= n;
        rect2.right *= n;
        rect2.bottom *= n;
        return rect2;
    }
    
    /**
     * Float version of the same origin-based scaling; the result is not rounded.
     */
    @NotNull
    public static final RectF scale(@NotNull final RectF rectF, final float n) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final RectF rectF2 = new RectF(rectF);
        rectF2.top *= n;
        rectF2.left *= n;
        rectF2.right *= n;
        rectF2.bottom *= n;
        return rectF2;
    }
    
    /**
     * The int factor is turned into a float once, and then the edges are scaled exactly as in the
     * float overload.
     */
    @NotNull
    public static final RectF scale(@NotNull final RectF rectF, final int n) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final float n2 = n;
        final RectF rectF2 = new RectF(rectF);
        rectF2.top *= n2;
        rectF2.left *= n2;
        rectF2.right *= n2;
        rectF2.bottom *= n2;
        return rectF2;
    }
    
    /**
     * roundOut makes the smallest whole-pixel rect that encloses the float one: (1.2,1.8,3.1,3.9)
     * becomes (1,1,4,4).
     */
    @NotNull
    public static final Rect toRect(@NotNull final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final Rect rect = new Rect();
        rectF.roundOut(rect);
        return rect;
    }
    
    /**
     * Each int edge becomes a float. Values beyond 2^24 in magnitude can lose their lowest digits
     * in that conversion.
     */
    @NotNull
    public static final RectF toRectF(@NotNull final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return new RectF(rect);
    }
    
    @NotNull
    public static final Region toRegion(@NotNull final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return new Region(rect);
    }
    
    /**
     * Widens with roundOut before building the Region, because Region takes only integer rects.
     */
    @NotNull
    public static final Region toRegion(@NotNull final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final Rect rect = new Rect();
        rectF.roundOut(rect);
        return new Region(rect);
    }
    
    /**
     * Unlike the other helpers, this maps the argument itself in place and returns that same
     * object. Matrix.mapRect sets it to the bounding box of the transformed corners, so a 2x scale
     * turns (1,1,2,2) into (2,2,4,4), and any caller holding rectF sees that change.
     */
    @NotNull
    public static final RectF mapRect(@NotNull final RectF rectF, @NotNull final Matrix matrix) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(matrix, "");
        matrix.mapRect(rectF);
        return rectF;
    }
    
    /**
     * XOR keeps only the area covered by exactly one of the two: (0,0,10,10) with (5,0,15,10)
     * leaves the strips (0,0,5,10) and (10,0,15,10).
     */
    @NotNull
    public static final Region xor(@NotNull final Rect rect, @NotNull final Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Region region = new Region(rect);
        region.op(rect2, Region.Op.XOR);
        return region;
    }
    
    /**
     * Both float rects are widened with roundOut before the XOR, so the edges of the result fall
     * on whole pixels.
     */
    @NotNull
    public static final Region xor(@NotNull final RectF rectF, @NotNull final RectF rectF2) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rectF2, "");
        final Rect rect = new Rect();
        rectF.roundOut(rect);
        final Region region = new Region(rect);
        final Rect rect2 = new Rect();
        rectF2.roundOut(rect2);
        region.op(rect2, Region.Op.XOR);
        return region;
    }
}
