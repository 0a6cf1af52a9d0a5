/*
 * Re-lays out the landscape annotate tab for its expanded state. Like the collapse callback,
 * invoke does nothing unless the expand view is expanded, makes the content view opaque, and sizes
 * the content and width views from the container's measured width. It differs only in the side
 * padding: the root view's measured width minus the container's window x offset and minus the
 * container's own width. All values are read at call time and are 0 until the container is
 * measured.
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

public final class AnnotateTabExpandAction implements ActionCallback {
    public final LandscapeTabBinding tabHolder;
    public final View contentView;
    public final View paddingView;
    public final View widthView;
    public final PreviewAnnotateSubTabView subTabView;

    public AnnotateTabExpandAction(LandscapeTabBinding landscapeTabBinding, View view, View view2, View view3, PreviewAnnotateSubTabView previewAnnotateSubTabView) {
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
        if (!annotateTabExpandView.getExpand()) {
            return Unit.INSTANCE;
        }
        View view2 = this.contentView;
        view2.setAlpha(1.0f);
        // The array is left at {0, 0} when the binding is null, so the whole root width counts as
        // space to the right of the container's start.
        int[] iArr = new int[2];
        AnnotateTabExpandBinding binding = annotateTabExpandView.getBinding();
        if (binding != null) {
            binding.container.getLocationInWindow(iArr);
        }
        int measuredWidth = landscapeTabBinding.rootView.getMeasuredWidth() - iArr[0];
        AnnotateTabExpandBinding binding2 = annotateTabExpandView.getBinding();
        View view3 = this.paddingView;
        int paddingTop = view3.getPaddingTop();
        int paddingBottom = view3.getPaddingBottom();
        // Example: a 1080 px root with a container at x = 300 that is 600 px wide gives 1080 - 300
        // - 600 = 180 px. That padding goes on the left and the right, while the top and bottom
        // padding keep their values.
        int measuredWidth2 = measuredWidth - (binding2 != null ? binding2.container.getMeasuredWidth() : 0);
        view3.setPadding(measuredWidth2, paddingTop, measuredWidth2, paddingBottom);
        AnnotateTabExpandBinding binding3 = annotateTabExpandView.getBinding();
        int measuredWidth3 = binding3 != null ? binding3.container.getMeasuredWidth() : 0;
        // The width is reset only when it has changed, since setLayoutParams requests a relayout.
        if (view2.getLayoutParams().width != measuredWidth3) {
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            if (layoutParams == null) {
                throw new NullPointerException(kotlin.collections.i_2.k("V3VfbE9jLm5ZbxMgUGUWYzBzHCAEb3BuJG4cbjFsIyBNeUNlT2EhZEVvDmQcdl9lJi4-aRV3F3IkdUEuCWE9Z1Buf2EWbzp0Z2EVYV9z", "tD93oOb3"));
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.width = measuredWidth3;
            view2.setLayoutParams(marginLayoutParams);
        }
        View view4 = this.widthView;
        int i2 = view4.getLayoutParams().width;
        PreviewAnnotateSubTabView previewAnnotateSubTabView = this.subTabView;
        // The width view is kept the dp_45 dimension narrower than the container. For example, a
        // 600 px container minus a dimension of 90 px gives 510 px.
        if (i2 != measuredWidth3 - previewAnnotateSubTabView.getResources().getDimensionPixelSize(R.dimen.dp_45)) {
            ViewGroup.LayoutParams layoutParams2 = view4.getLayoutParams();
            if (layoutParams2 == null) {
                throw new NullPointerException(kotlin.collections.i_2.k("P3U4bBZjVm5ZbxMgUGUWYzBzHCAEb3BuJG4cbjFsIyAleSRlFmFZZEVvDmQcdl9lJi4-aRV3F3IkdUEuCWE9ZzhuGGFPb0J0Z2EVYV9z", "kYQT67L2"));
            }
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
            marginLayoutParams2.width = measuredWidth3 - previewAnnotateSubTabView.getResources().getDimensionPixelSize(R.dimen.dp_45);
            view4.setLayoutParams(marginLayoutParams2);
        }
        return Unit.INSTANCE;
    }
}
