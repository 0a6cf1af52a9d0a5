/*
 * Reacts to layout changes of a view in one of three ways chosen by kind, casting the shared
 * target to the type that kind expects. Kind 0 redraws a holder's gradient text. Kind 1 copies the
 * view's width onto a settings screen's content view. Any other kind posts a carousel refresh when
 * the view's size changed. If the target's runtime type does not match the kind, the cast throws
 * ClassCastException.
 */
package app.layout;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.airesult.ActionRunnable;
import app.binding.SettingFragmentBinding;
import app.pdfreader.bridge.helpers.TaggedCallback;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Selects the branch in onLayoutChange: 0 and 1 are handled explicitly, and every other value
     * falls to the carousel branch.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: a PlanViewHolder for 0, a SettingFragment for 1, and a
     * CarouselLayoutManager for any other value.
     */
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                // The last width is kept in the view's tag so the gradient is only rebuilt when it changes
                int newWidth = view.getMeasuredWidth();
                Object tag = view.getTag();
                // A tag that is missing or not an Integer counts as no prior width, so the first
                // layout always builds the gradient.
                Integer oldWidth = tag instanceof Integer ? (Integer) tag : null;
                if (oldWidth != null) {
                    int oldWidth2 = oldWidth.intValue();
                    if (newWidth == oldWidth2) {
                        return;
                    }
                }
                // The width is stored before the shader is built, so a later layout at the same
                // measured width returns early above.
                view.setTag(view.getMeasuredWidth());
                PlanViewHolder holder = (PlanViewHolder) this.target;
                Paint paint = holder.binding.gradientText.getPaint();
                float width = paint.measureText(holder.binding.gradientText.getText().toString());
                // When checkContexts returns true, the gradient starts at the view's right edge
                // and runs leftward across the text width; otherwise it runs from 0 to the text
                // width. Example: a measured width of 300 and a text width of 120 give x0 300 and
                // x1 180 in the first case, or 0 and 120 in the other.
                float x0 = TaggedCallback.checkContexts(view.getContext(), view.getContext(), "", "") ? (float) view.getMeasuredWidth() : 0.0f;
                float x1 = TaggedCallback.checkContexts(view.getContext(), view.getContext(), "", "") ? (float) view.getMeasuredWidth() - width : width;
                // CLAMP repeats the end colors beyond the x0 to x1 span, and the null positions
                // spread the three colors evenly along it.
                holder.binding.gradientText.getPaint().setShader(new LinearGradient(x0, 0.0f, x1, 0.0f, new int[]{-9583, -21943, -705579}, null, Shader.TileMode.CLAMP));
                break;
            }
            case 1: {
                SettingFragment settingFragment = (SettingFragment) this.target;
                int newWidth = view.getMeasuredWidth();
                int oldWidth = settingFragment.getBinding().contentView.getMeasuredWidth();
                // Nothing changes when contentView already has the view's measured width.
                if (newWidth == oldWidth) {
                    return;
                }
                SettingFragmentBinding variableBinding = settingFragment.getBinding();
                i_2.k("", "");
                View view2 = variableBinding.contentView;
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                if (layoutParams == null) {
                    throw new NullPointerException(i_2.k("", ""));
                }
                // This cast assumes contentView sits in a ConstraintLayout; other params would
                // throw ClassCastException.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.width = view.getWidth();
                view2.setLayoutParams(params);
                break;
            }
            default: {
                CarouselLayoutManager manager = (CarouselLayoutManager) this.target;
                // Only a change in width or height posts the refresh; a move that keeps the size
                // does not. Posting runs the ActionRunnable after the current layout callback
                // rather than inside it.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    view.post(new ActionRunnable(manager, 14));
                }
                break;
            }
        }
    }
}
