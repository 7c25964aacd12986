/*
 * Renders a view that is not on screen into a new bitmap.
 */
package com.selviro.lib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Pictures made from views.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** Lays the (unattached) view out at its own size and draws it into a bitmap. */
    public static Bitmap view2Bitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Unspecified specs let the view take whatever size its content asks for. layout then
        // places the view and its children, so draw has positions to use.
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap throws for a zero side, so an empty view still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
