/*
 * A solid-colour drawable of one fixed square size, painted either as a rounded rectangle filling
 * its bounds or as a circle. A single Paint carries the colour, alpha and colour filter. draw
 * reads the bounds saved in setBounds, so a TYPE_ROUND drawable has to be bounded before it is
 * drawn. radius serves as both the corner radius and the circle radius.
 */
package com.base.common.arch.loader;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundCircleDrawable extends Drawable {
    enum Type {
        TYPE_ROUND, TYPE_CICLE
    }

    /**
     * Used for both intrinsic width and height.
     */
    public int size;
    public Paint paint;
    public int radius;
    public RectF bounds;
    public int cornerRadius;
    public Type type = Type.TYPE_ROUND;

    public RoundCircleDrawable(int size, int color) {
        this.size = size;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // Integer half of size, e.g. 41 gives 20.
        radius = this.size / 2;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public void draw(Canvas canvas) {
        if (type == Type.TYPE_ROUND) {
            canvas.drawRoundRect(bounds, radius, radius, paint);
        } else {
            // The circle is centered in the drawable's own size, not in its bounds, so an offset
            // bounds rectangle does not move it.
            canvas.drawCircle(size / 2, size / 2, radius, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the shape stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Kept as a RectF because drawRoundRect needs float coordinates.
        bounds = new RectF(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
