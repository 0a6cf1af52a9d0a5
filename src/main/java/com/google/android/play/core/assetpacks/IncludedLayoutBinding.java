package com.google.android.play.core.assetpacks;

import android.view.View;

/**
 * The page manager's included layout (MainScreenBinding.includedLayout) as a binding: its kind and
 * root view (the include's root passed twice).
 */
public final class IncludedLayoutBinding {
    public final View root;

    public IncludedLayoutBinding(int kind, View root, View view) {
        this.root = root;
    }
}
