package com.lib.detect.edge;

import android.graphics.Bitmap;

/**
 * Stand-in for the native edge-detection network (an MNN model run through JNI in the original
 * program). There is no such engine here: sessions are plain numbers and no edge map is produced,
 * so the callers fall back to the whole picture as the page.
 */
public final class MNNDetectEdgeNativeHelper {
    private static long nextSession = 1;

    private MNNDetectEdgeNativeHelper() {
    }

    public static synchronized long createSession(String modelPath) {
        return nextSession++;
    }

    public static void releaseSession(long session) {
    }

    /** The edge map of the picture, or null when none can be made (always, here). */
    public static Bitmap processImageWithMNN(long session, Bitmap bitmap) {
        return null;
    }
}
