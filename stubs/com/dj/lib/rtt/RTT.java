package com.dj.lib.rtt;

import android.graphics.Bitmap;

/**
 * Stand-in for the native library that finds the page's four corners in an edge map. Without the
 * native code it gives the corners of the whole map (top left, top right, bottom left, bottom
 * right, as x, y pairs in pixels).
 */
public final class RTT {
    private RTT() {
    }

    public static float[] findRectPoint(Bitmap edgeMap) {
        float w = edgeMap.getWidth();
        float h = edgeMap.getHeight();
        return new float[] {0f, 0f, w, 0f, 0f, h, w, h};
    }
}
