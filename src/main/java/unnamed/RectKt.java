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
    @SuppressLint({ "CheckResult" })
    @ContextAnnotation
    public static final Rect intersectRect(@ContextAnnotation Rect rect, @ContextAnnotation Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Rect rect3 = new Rect(rect);
        rect3.intersect(rect2);
        return rect3;
    }
    
    @SuppressLint({ "CheckResult" })
    @ContextAnnotation
    public static final RectF intersectRectF(@ContextAnnotation final RectF rectF, @ContextAnnotation final RectF rectF2) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rectF2, "");
        final RectF rectF3 = new RectF(rectF);
        rectF3.intersect(rectF2);
        return rectF3;
    }
    
    public static final float getLeft(@ContextAnnotation final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        return rectF.left;
    }
    
    public static final int getLeft(@ContextAnnotation final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return rect.left;
    }
    
    public static final float getTop(@ContextAnnotation final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        return rectF.top;
    }
    
    public static final int getTop(@ContextAnnotation final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return rect.top;
    }
    
    public static final float getRight(@ContextAnnotation final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        return rectF.right;
    }
    
    public static final int getRight(@ContextAnnotation final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return rect.right;
    }
    
    public static final float getBottom(@ContextAnnotation final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        return rectF.bottom;
    }
    
    public static final int getBottom(@ContextAnnotation final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return rect.bottom;
    }
    
    public static final boolean containsPoint(@ContextAnnotation final Rect rect, @ContextAnnotation final Point point) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(point, "");
        return rect.contains(point.x, point.y);
    }
    
    public static final boolean containsPoint(@ContextAnnotation final RectF rectF, @ContextAnnotation final PointF pointF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(pointF, "");
        return rectF.contains(pointF.x, pointF.y);
    }
    
    @ContextAnnotation
    public static final Rect offsetByNegative(@ContextAnnotation final Rect rect, final int n) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        final Rect rect2 = new Rect(rect);
        rect2.offset(-n, -n);
        return rect2;
    }
    
    @ContextAnnotation
    public static final Rect offsetByNegative(@ContextAnnotation final Rect rect, @ContextAnnotation final Point point) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(point, "");
        final Rect rect2 = new Rect(rect);
        rect2.offset(-point.x, -point.y);
        return rect2;
    }
    
    @ContextAnnotation
    public static final RectF offsetByNegative(@ContextAnnotation final RectF rectF, final float n) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final RectF rectF2 = new RectF(rectF);
        rectF2.offset(-n, -n);
        return rectF2;
    }
    
    @ContextAnnotation
    public static final RectF offsetByNegative(@ContextAnnotation final RectF rectF, @ContextAnnotation final PointF pointF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(pointF, "");
        final RectF rectF2 = new RectF(rectF);
        rectF2.offset(-pointF.x, -pointF.y);
        return rectF2;
    }
    
    @ContextAnnotation
    public static final Region subtract(@ContextAnnotation final Rect rect, @ContextAnnotation final Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Region region = new Region(rect);
        region.op(rect2, Region.Op.DIFFERENCE);
        return region;
    }
    
    @ContextAnnotation
    public static final Region subtract(@ContextAnnotation final RectF rectF, @ContextAnnotation final RectF rectF2) {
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
    
    @ContextAnnotation
    public static final Rect union(@ContextAnnotation final Rect rect, @ContextAnnotation final Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Rect rect3 = new Rect(rect);
        rect3.union(rect2);
        return rect3;
    }
    
    @ContextAnnotation
    public static final RectF union(@ContextAnnotation final RectF rectF, @ContextAnnotation final RectF rectF2) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rectF2, "");
        final RectF rectF3 = new RectF(rectF);
        rectF3.union(rectF2);
        return rectF3;
    }
    
    @ContextAnnotation
    public static final Rect offsetBy(@ContextAnnotation final Rect rect, final int n) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        final Rect rect2 = new Rect(rect);
        rect2.offset(n, n);
        return rect2;
    }
    
    @ContextAnnotation
    public static final Rect offsetBy(@ContextAnnotation final Rect rect, @ContextAnnotation final Point point) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(point, "");
        final Rect rect2 = new Rect(rect);
        rect2.offset(point.x, point.y);
        return rect2;
    }
    
    @ContextAnnotation
    public static final Rect unionWith(@ContextAnnotation final Rect rect, @ContextAnnotation final Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Rect rect3 = new Rect(rect);
        rect3.union(rect2);
        return rect3;
    }
    
    @ContextAnnotation
    public static final RectF offsetBy(@ContextAnnotation final RectF rectF, final float n) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final RectF rectF2 = new RectF(rectF);
        rectF2.offset(n, n);
        return rectF2;
    }
    
    @ContextAnnotation
    public static final RectF offsetBy(@ContextAnnotation final RectF rectF, @ContextAnnotation final PointF pointF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(pointF, "");
        final RectF rectF2 = new RectF(rectF);
        rectF2.offset(pointF.x, pointF.y);
        return rectF2;
    }
    
    @ContextAnnotation
    public static final RectF unionWith(@ContextAnnotation final RectF rectF, @ContextAnnotation final RectF rectF2) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rectF2, "");
        final RectF rectF3 = new RectF(rectF);
        rectF3.union(rectF2);
        return rectF3;
    }
    
    @ContextAnnotation
    public static final Rect scale(@ContextAnnotation final Rect rect, final int n) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        final Rect rect2 = new Rect(rect);
        rect2.top *= n;
        rect2.left *= n;
        rect2.right *= n;
        rect2.bottom *= n;
        return rect2;
    }
    
    @ContextAnnotation
    public static final RectF scale(@ContextAnnotation final RectF rectF, final float n) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final RectF rectF2 = new RectF(rectF);
        rectF2.top *= n;
        rectF2.left *= n;
        rectF2.right *= n;
        rectF2.bottom *= n;
        return rectF2;
    }
    
    @ContextAnnotation
    public static final RectF scale(@ContextAnnotation final RectF rectF, final int n) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final float n2 = n;
        final RectF rectF2 = new RectF(rectF);
        rectF2.top *= n2;
        rectF2.left *= n2;
        rectF2.right *= n2;
        rectF2.bottom *= n2;
        return rectF2;
    }
    
    @ContextAnnotation
    public static final Rect toRect(@ContextAnnotation final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final Rect rect = new Rect();
        rectF.roundOut(rect);
        return rect;
    }
    
    @ContextAnnotation
    public static final RectF toRectF(@ContextAnnotation final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return new RectF(rect);
    }
    
    @ContextAnnotation
    public static final Region toRegion(@ContextAnnotation final Rect rect) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        return new Region(rect);
    }
    
    @ContextAnnotation
    public static final Region toRegion(@ContextAnnotation final RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        final Rect rect = new Rect();
        rectF.roundOut(rect);
        return new Region(rect);
    }
    
    @ContextAnnotation
    public static final RectF mapRect(@ContextAnnotation final RectF rectF, @ContextAnnotation final Matrix matrix) {
        KotlinIntrinsics.checkNotNullParameter(rectF, "<this>");
        KotlinIntrinsics.checkNotNullParameter(matrix, "");
        matrix.mapRect(rectF);
        return rectF;
    }
    
    @ContextAnnotation
    public static final Region xor(@ContextAnnotation final Rect rect, @ContextAnnotation final Rect rect2) {
        KotlinIntrinsics.checkNotNullParameter(rect, "<this>");
        KotlinIntrinsics.checkNotNullParameter(rect2, "");
        final Region region = new Region(rect);
        region.op(rect2, Region.Op.XOR);
        return region;
    }
    
    @ContextAnnotation
    public static final Region xor(@ContextAnnotation final RectF rectF, @ContextAnnotation final RectF rectF2) {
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
