/*
 * Builds a horizontally scrolling bottom sheet of color swatches for added text and keeps at most
 * one swatch checked after each click. The base class constructor calls createBinding to inflate
 * and check the layout, then calls setupListeners, which puts a click handler on each child of the
 * color container. A click on an unchecked AddTextColorView clears the checked swatches, checks
 * the clicked one and reports its center color through the listener.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.AddTextColorSheetBinding;

import app.preview.listeners.ReaderColorCallback;

import views.ViewLookup;

import java.util.ArrayList;

public class AddTextChangeColorBottomSheetView extends BaseBottomSheetView<AddTextColorSheetBinding> {

    public static final int initialColorIndex = 0;

    // 监听器
    public interface ColorChangeListener {
    }

    /**
     * Set through setOnCallBackListener and may stay null, in which case clicks only change the
     * checked state. Any non-null value must be a ReaderColorCallback, because the click handler
     * casts it to that type.
     */
    public AddTextChangeColorBottomSheetView.ColorChangeListener listener;

    public AddTextChangeColorBottomSheetView(Context context) {
        super(context);
    }

    public AddTextChangeColorBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddTextChangeColorBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ArrayList colorViews;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, BaseBottomSheetView parent) {
        // The root is inflated with this sheet as parent but attached by hand, so it gets this
        // view's layout params, which BaseBottomSheetView.init relies on.
        View root = inflater.inflate(2131558791, parent, false);
        parent.addView(root);
        // missingId always holds the id of the lookup being tried, so when a step fails the
        // exception can name that resource.
        int missingId = 2131363232;
        HorizontalScrollView scrollView = (HorizontalScrollView) ViewLookup.findChildViewById(2131363232, root);
        if (scrollView != null) {
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = 2131363724;
            LinearLayout colorContainer = (LinearLayout) ViewLookup.findChildViewById(2131363724, root);
            if (colorContainer != null) {
                // 依次检查所有颜色项是否存在
                boolean allColorsFound = true;
                // Checks the fifteen consecutive ids from 2131365920 through 2131365934; the first
                // one not found stays in missingId and ends the loop.
                for (missingId = 2131365920; missingId <= 2131365934; missingId++) {
                    if ((AddTextColorView) ViewLookup.findChildViewById(missingId, root) == null) {
                        allColorsFound = false;
                        break;
                    }
                }
                if (allColorsFound) {
                    return new AddTextColorSheetBinding(rootLayout, scrollView, colorContainer);
                }
            }
        }
        // Reached when any lookup failed; the message joins the string returned by i_2.k with the
        // resource name of the missing id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpRmh3STM6IA==",
                "1DbW2Wwg").concat(resourceName));
    }

    @Override
    public final void setupViews(Context context) {
    }

    @Override
    public final void setupListeners(Context context) {

        int childrenCount = binding.colorContainer.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = binding.colorContainer.getChildAt(i);
            // Every child gets a handler, but the handler acts only on AddTextColorView children.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View child1) {
                    if (child1 instanceof AddTextColorView) {
                        AddTextColorView c = (AddTextColorView) child1;
                        // Clicking the swatch that is already checked does nothing, so the
                        // listener is not told of a color that did not change.
                        if (!c.checked) {
                            // 关闭其他
                            int childrenCount = binding.colorContainer.getChildCount();
                            for (int i = 0; i < childrenCount; i++) {
                                View child2 = binding.colorContainer.getChildAt(i);
                                if (child2 instanceof AddTextColorView) {
                                    AddTextColorView c2 = (AddTextColorView) child2;
                                    if (c2.checked) {
                                        c2.setColorChecked(false);
                                    }
                                }
                            }

                            // Checked only after the others are cleared, so the loop cannot
                            // uncheck the clicked swatch.
                            c.setColorChecked(true);

                            if (listener != null) {
                                ((ReaderColorCallback) listener).onColorChanged(c.getCenterColor(), true);
                            }
                        }
                    }
                }
            });
        }
    }

    public void setOnCallBackListener(AddTextChangeColorBottomSheetView.ColorChangeListener listener) {
        this.listener = listener;
    }
}
