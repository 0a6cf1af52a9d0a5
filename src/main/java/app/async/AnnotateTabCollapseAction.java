/*
 * Re-lays out the landscape annotate tab for its collapsed state. invoke does nothing unless the
 * expand view reports it is expanded. Otherwise it makes the content view opaque, pads the padding
 * view on both sides by the expand container's window x offset, and sizes the content and width
 * views from the container's measured width. Every number is read at call time, so it is 0 until
 * the container has been measured.
 */
package app.async;

import android.view.View;
import android.view.ViewGroup;

import app.binding.AnnotateTabExpandBinding;
import app.binding.LandscapeTabBinding;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView;

import app.functions.ActionCallback;
import app.core.Unit;

public final class AnnotateTabCollapseAction implements ActionCallback {
    public final LandscapeTabBinding tabHolder;
    public final View contentView;
    public final View paddingView;
    public final View widthView;
    public final PreviewAnnotateSubTabView subTabView;

    public AnnotateTabCollapseAction(LandscapeTabBinding landscapeTabBinding, View view, View view2, View view3, PreviewAnnotateSubTabView previewAnnotateSubTabView) {
        this.tabHolder = landscapeTabBinding;
        this.contentView = view;
        this.paddingView = view2;
        this.widthView = view3;
        this.subTabView = previewAnnotateSubTabView;
    }

    @Override
    public final Object invoke() {
        int i = PreviewAnnotateSubTabView.DEFAULT_TYPE;
        LandscapeTabBinding landscapeTabBinding = this.tabHolder;
        AnnotateTabExpandView annotateTabExpandView = landscapeTabBinding.expandView;
        // The early return leaves alpha, padding and both widths untouched while the tab is not
        // expanded.
        if (!annotateTabExpandView.getExpand()) {
            return Unit.INSTANCE;
        }
        View view2 = this.contentView;
        view2.setAlpha(1.0f);
        // The array stays {0, 0} when the binding is null, which gives a side padding of 0.
        int[] iArr = new int[2];
        AnnotateTabExpandBinding binding = annotateTabExpandView.getBinding();
        if (binding != null) {
            binding.container.getLocationInWindow(iArr);
        }
        View view3 = this.paddingView;
        int paddingTop = view3.getPaddingTop();
        int paddingBottom = view3.getPaddingBottom();
        int i2 = iArr[0];
        // Only the horizontal padding changes. A container at x = 120 insets the view 120 px on
        // each side, and the top and bottom padding keep their current values.
        view3.setPadding(i2, paddingTop, i2, paddingBottom);
        AnnotateTabExpandBinding binding2 = annotateTabExpandView.getBinding();
        int measuredWidth = binding2 != null ? binding2.container.getMeasuredWidth() : 0;
        // The params are replaced only when the width differs, because setLayoutParams requests a
        // new layout pass.
        if (view2.getLayoutParams().width != measuredWidth) {
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            if (layoutParams == null) {
                throw new NullPointerException(kotlin.collections.i_2.k("OnVcbHVjDW4PbxEgMmVVYzVzQSAWb0duCW5sbjlsKCAgeUBldWECZBNvDGR-dhxlIy5jaQd3IHIJdTEuAWE2Zz1ufGEsbxl0MWEXYT1z", "UPvKfALD"));
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.width = measuredWidth;
            view2.setLayoutParams(marginLayoutParams);
        }
        View view4 = this.widthView;
        int i3 = view4.getLayoutParams().width;
        PreviewAnnotateSubTabView previewAnnotateSubTabView = this.subTabView;
        // The width view is kept the dp_45 dimension narrower than the container. With a 600 px
        // container and that dimension resolving to 90 px, the width becomes 510 px.
        if (i3 != measuredWidth - previewAnnotateSubTabView.getResources().getDimensionPixelSize(R.dimen.dp_45)) {
            ViewGroup.LayoutParams layoutParams2 = view4.getLayoutParams();
            if (layoutParams2 == null) {
                throw new NullPointerException(kotlin.collections.i_2.k("OnVcbHVjDW4PbxEgMmVVYzVzQSAWb0duPm5BbjpsOyAgeUBldWECZBNvDGR-dhxlIy5jaQd3IHI-dRwuAmElZz1ufGEsbxl0MWEXYT1z", "kuOdQlOW"));
            }
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
            marginLayoutParams2.width = measuredWidth - previewAnnotateSubTabView.getResources().getDimensionPixelSize(R.dimen.dp_45);
            view4.setLayoutParams(marginLayoutParams2);
        }
        return Unit.INSTANCE;
    }
}
