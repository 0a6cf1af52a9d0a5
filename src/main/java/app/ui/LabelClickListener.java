package app.ui;

import android.view.View;
import android.widget.ImageView;

import app.ads2.ViewClickListener;

/**
 * A row's label clicks its icon, so both run the icon's action (kind 1 of the first commit's
 * image click handler in this package, copied to stand with its caller, the file sheet
 * PreviewMenuSheet2).
 */
public final class LabelClickListener extends ViewClickListener {
    public final ImageView icon;

    public LabelClickListener(ImageView icon) {
        this.icon = icon;
    }

    @Override
    public final void onViewClick(View view) {
        icon.performClick();
    }
}
