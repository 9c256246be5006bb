/*
 * Builds two-color linear GradientDrawables from color strings. The shorter overloads fill in
 * defaults and hand off to the four-argument one. That method turns the int orientation back into
 * a GradientDrawable.Orientation through getOrientation, parses both colors with Color.parseColor
 * and applies an eight-value corner radii array.
 */
package com.base.common.tools.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {
    public static GradientDrawable createGradientDrawable(String startColor, String endColor) {
        return createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM.ordinal(), startColor, endColor);
    }

    public static GradientDrawable createGradientDrawable(int orientation, String startColor, String endColor) {
        // Eight zeros give square corners: one x/y radius pair for each of the four corners.
        return createGradientDrawable(orientation, startColor, endColor, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
    }

    public static GradientDrawable createGradientDrawable(int orientation, String startColor, String endColor, float[] cornerRadii) {
        GradientDrawable.Orientation o = getOrientation(orientation);
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise, so
        // bad input fails here instead of falling back to a default color.
        GradientDrawable colorDrawable = new GradientDrawable(o, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        colorDrawable.setCornerRadii(cornerRadii);

        return colorDrawable;
    }

    /**
     * Maps an ordinal back to its Orientation constant. Any value that matches no constant, such
     * as -1 or 8, falls back to TOP_BOTTOM, which is the same result as ordinal 0.
     */
    public static GradientDrawable.Orientation getOrientation(int orientation) {
        GradientDrawable.Orientation o = GradientDrawable.Orientation.TOP_BOTTOM;

        if (orientation == GradientDrawable.Orientation.TOP_BOTTOM.ordinal()) {
            o = GradientDrawable.Orientation.TOP_BOTTOM;
        } else if (orientation == GradientDrawable.Orientation.TR_BL.ordinal()) {
            o = GradientDrawable.Orientation.TR_BL;
        } else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT.ordinal()) {
            o = GradientDrawable.Orientation.RIGHT_LEFT;
        } else if (orientation == GradientDrawable.Orientation.BR_TL.ordinal()) {
            o = GradientDrawable.Orientation.BR_TL;
        } else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP.ordinal()) {
            o = GradientDrawable.Orientation.BOTTOM_TOP;
        } else if (orientation == GradientDrawable.Orientation.BL_TR.ordinal()) {
            o = GradientDrawable.Orientation.BL_TR;
        } else if (orientation == GradientDrawable.Orientation.LEFT_RIGHT.ordinal()) {
            o = GradientDrawable.Orientation.LEFT_RIGHT;
        } else if (orientation == GradientDrawable.Orientation.TL_BR.ordinal()) {
            o = GradientDrawable.Orientation.TL_BR;
        }
        return o;
    }
}
