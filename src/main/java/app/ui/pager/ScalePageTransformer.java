/*
 * Scales ViewPager2 pages from 65% up to full size according to their offset from the current
 * position, pivoting on the edge nearest the center.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public abstract class ScalePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        page.setScaleX(0.999f);
        int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);

        if (position < -1) {
            page.setScaleX(0.65f);
            page.setScaleY(0.65f);
            page.setPivotX(pageWidth);
        } else if (position <= 1) {
            if (position < 0) {
                // Example: position -0.5 gives a scale of 0.5 × 0.35 + 0.65 = 0.825 and puts
                // pivotX at 0.75 of the width. At position 0 the page is at full size.
                float scaleFactor = (1 + position) * 0.35000002f + 0.65f;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f + 0.5f * -position));
            } else {
                float scaleFactor = (1 - position) * 0.35000002f + 0.65f;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f * (1 - position)));
            }

        } else {
            page.setPivotX(0);
            page.setScaleX(0.65f);
            page.setScaleY(0.65f);
        }
    }
}
