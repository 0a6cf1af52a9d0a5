package model;

import android.graphics.PointF;

import java.util.ArrayList;

/** One stroke of ink on a page: its colour, its width and its points, in page points. */
public final class InkPath {
    public final int color;
    public final float width;
    public final ArrayList<PointF> points = new ArrayList<>();

    public InkPath(int color, float width) {
        this.color = color;
        this.width = width;
    }
}
