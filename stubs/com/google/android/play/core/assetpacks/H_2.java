package com.google.android.play.core.assetpacks;

import android.os.Bundle;

/**
 * Stand-in for the ad mediation SDK's ad-unit config under its shrunk name (an ad service, not
 * rebuilt here): the unit id (b) and the extras (c, a Bundle) that the parsers fill.
 */
public final class H_2 {
    public final Object b;
    public final Object c = new Bundle();

    public H_2(String unitId) {
        this.b = unitId;
    }
}
