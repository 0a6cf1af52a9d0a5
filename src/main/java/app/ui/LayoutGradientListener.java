/*
 * Fits horizontal text gradients to view widths and toggles an input panel's bottom bar, with the
 * branch chosen by kind. Kind 0 shows or hides the bottom bar depending on the view's bottom
 * padding. Kinds 1, 2 and every other value build a LinearGradient shader for a text view's paint,
 * and rebuild it only when the measured width changes. The target is cast to a different type in
 * each branch, so the kind given to the constructor must match the object given with it or the
 * cast throws ClassCastException. Kind 1 and the default branch remember the last width in the
 * view's tag, while kind 2 keeps it in the activity's retryCount field.
 */
package app.ui;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import app.binding.FooterBinding;
import app.items.ItemBinding;
import app.pdfreader.bridge.helpers.TaggedCallback;
import app.ui.tools.ToolGridViewHolder;
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayVerifyActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class LayoutGradientListener implements View.OnLayoutChangeListener {
    /**
     * Selects the branch in onLayoutChange: 0, 1 and 2 are handled explicitly, and any other value
     * takes the default branch.
     */
    public final int kind;
    /**
     * Owner object whose concrete type depends on kind: InputPanelDialog, ToolGridViewHolder,
     * SubscriptionBlackFridayVerifyActivity or ItemBinding.
     */
    public final Object target;

    public LayoutGradientListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                InputPanelDialog container = ((InputPanelDialog) target);
                int visibility = container.getBinding().bottomBar.getVisibility();
                int newVisibility;
                // The bar is VISIBLE (0) only when the bottom padding is at most a quarter of the
                // screen height and mode is 1; otherwise it is GONE (8). Example: on a 2400 px
                // tall screen the limit is 600, so padding 200 with mode 1 shows the bar, and
                // padding 900 hides it.
                if (view.getPaddingBottom() <= container.getContext().getResources().getDisplayMetrics().heightPixels / 4
                        && container.mode == 1) {
                    newVisibility = 0;
                } else {
                    newVisibility = 8;
                }
                // Acts only when the visibility must change or horizontal padding is still
                // nonzero, so layout passes with unchanged state do nothing here.
                if (visibility != newVisibility || view.getPaddingStart() != 0 || view.getPaddingEnd() != 0) {
                    container.getBinding().bottomBar.setVisibility(newVisibility);
                    // Clears left and right padding and keeps top and bottom as they are.
                    view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
                    container.refreshLayout(null);
                }
                return;
            case 1:
                int measuredWidth = view.getMeasuredWidth();
                Object tag = view.getTag();
                // The tag stores the width the gradient was last built for; a missing or
                // non-Integer tag counts as a change.
                if (!(tag instanceof Integer) || measuredWidth != ((Number) tag).intValue()) {
                    view.setTag(Integer.valueOf(view.getMeasuredWidth()));
                    // With positions null, the three colors are spaced evenly along the gradient.
                    int colors[] = {-9583, -21943, -705579};
                    ToolGridViewHolder holder = (ToolGridViewHolder) target;
                    Paint textPaint = holder.binding.title.getPaint();
                    FooterBinding str = holder.binding;
                    // Pixel width of the title text as drawn by its current paint.
                    float measureText = textPaint.measureText(str.title.getText().toString());
                    // Each gradient endpoint depends on its own checkContexts call. When both are
                    // true, the gradient runs from the view's right edge back to width minus text
                    // width; when both are false, it runs from 0 to the text width. Example: width
                    // 300 and text 120 give 300 to 180, or 0 to 120.
                    float measuredWidth2 = TaggedCallback.checkContexts(view.getContext(), view.getContext(), "M2VEQzpuGGUZdE0ufi4p", "toRucFnk") ? view.getMeasuredWidth() : 0.0f;
                    float measuredWidth3 = TaggedCallback.checkContexts(view.getContext(), view.getContext(), "M2VEQzpuGGUZdE0ufi4p", "g4FhugVg") ? view.getMeasuredWidth() - measureText : measureText;
                    // CLAMP repeats the edge colors beyond the two endpoints.
                    LinearGradient mLinearGradient = new LinearGradient(measuredWidth2, 0.0f, measuredWidth3, 0.0f, colors, null, Shader.TileMode.CLAMP);
                    str.title.getPaint().setShader(mLinearGradient);
                    return;
                }
                return;
            case 2:
                SubscriptionBlackFridayVerifyActivity activity = (SubscriptionBlackFridayVerifyActivity) target;
                // Skipped while the activity is not active. retryCount holds the last measured
                // width, so the gradient is rebuilt only when the width changes.
                if (WindowExtKt.isActiveAndAlive(activity)) {
                    if (view.getMeasuredWidth() != activity.retryCount) {
                        activity.retryCount = view.getMeasuredWidth();
                        // Unlike the other branches, this gradient spans the whole measured width
                        // from 0 and does not depend on the text width.
                        LinearGradient mLinearGradient = new LinearGradient(0.0f, 0.0f, view.getMeasuredWidth(), 0.0f, new int[]{-12976409, -11677967}, null, Shader.TileMode.CLAMP);
                        activity.getBinding().m.getPaint().setShader(mLinearGradient);
                    }
                    return;
                }
                return;
            default:
                int measuredWidth4 = view.getMeasuredWidth();
                Object tag4 = view.getTag();
                // Same width cache in the tag as kind 1, applied here to the ItemBinding label.
                if (!(tag4 instanceof Integer) || measuredWidth4 != ((Number) tag4).intValue()) {
                    view.setTag(Integer.valueOf(view.getMeasuredWidth()));
                    int colors3[] = {-72769, -11125};
                    AppCompatTextView textView = (AppCompatTextView) ((ItemBinding) target).label;
                    float measureText3 = textView.getPaint().measureText(textView.getText().toString());
                    // Uses the same endpoint rule as kind 1, with its own checkContexts arguments
                    // and two colors.
                    float measuredWidth5 = TaggedCallback.checkContexts(view.getContext(), view.getContext(), "XmVCQxduFmVPdE8uHC4p", "Fo96xbzl") ? view.getMeasuredWidth() : 0.0f;
                    float measuredWidth6 = TaggedCallback.checkContexts(view.getContext(), view.getContext(), "P2UZQzduLGUMdHsuWi4p", "6ZGBaJJG") ? view.getMeasuredWidth() - measureText3 : measureText3;
                    LinearGradient mLinearGradient = new LinearGradient(measuredWidth5, 0.0f, measuredWidth6, 0.0f, colors3, null, Shader.TileMode.CLAMP);
                    textView.getPaint().setShader(mLinearGradient);
                    return;
                }
                return;
        }
    }
}
