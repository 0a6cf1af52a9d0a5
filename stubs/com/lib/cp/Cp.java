package com.lib.cp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * Stand-in for the native perspective crop library: cuts the four-cornered area out of a bitmap
 * and straightens it into a rectangle, with a plain Matrix.setPolyToPoly mapping.
 */
public final class Cp {
    private Cp() {
    }

    /**
     * corners in clockwise order (top left, top right, bottom right, bottom left); the result is
     * as wide and as high as the mean lengths of the opposite sides.
     */
    public static Bitmap a(Bitmap source, Point[] corners) {
        Point tl = corners[0], tr = corners[1], br = corners[2], bl = corners[3];
        int width = (int) ((distance(tl, tr) + distance(bl, br)) / 2);
        int height = (int) ((distance(tl, bl) + distance(tr, br)) / 2);
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("corners enclose no area");
        }
        float[] src = {tl.x, tl.y, tr.x, tr.y, br.x, br.y, bl.x, bl.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
