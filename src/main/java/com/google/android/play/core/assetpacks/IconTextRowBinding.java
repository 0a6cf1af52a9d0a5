package com.google.android.play.core.assetpacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The program's own view binding of a row of an icon and a text in a LinearLayout (the image
 * text editor's tip; variant tells which layout it was bound from).
 */
public final class IconTextRowBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout rootView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView textView;

    public IconTextRowBinding(int variant, LinearLayout rootView, AppCompatImageView iconView, AppCompatTextView textView) {
        this.variant = variant;
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
