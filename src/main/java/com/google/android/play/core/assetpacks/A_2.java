package com.google.android.play.core.assetpacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The program's own view binding kept under this name: a row of an icon and a text in a
 * LinearLayout (variant tells which layout it was bound from).
 */
public final class A_2 implements ViewBinding {
    public final int variant;
    public final LinearLayout rootView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView textView;

    public A_2(int variant, LinearLayout rootView, AppCompatImageView iconView, AppCompatTextView textView) {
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
