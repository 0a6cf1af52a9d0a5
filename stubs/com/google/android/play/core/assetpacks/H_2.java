package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the ad mediation SDK's ad-unit config under its shrunk name (an ad service, not
 * rebuilt here): the unit id (b) and the extras (c, a Bundle) that the parsers fill.
 */
public final class H_2 {
    public final Object b;
    public final Object c = new Bundle();
    /** The root view, where the name holds an included layout's binding instead. */
    public final View root;

    public H_2(String unitId) {
        this.b = unitId;
        this.root = null;
    }

    /**
     * The page manager's included layout (MainScreenBinding.assetPackView) under the same shrunk
     * name: its kind and root view (the include's root passed twice).
     */
    public H_2(int kind, View root, View view) {
        this.b = null;
        this.root = root;
    }
}
