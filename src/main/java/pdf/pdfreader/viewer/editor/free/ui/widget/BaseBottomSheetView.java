/*
 * Base for panels that slide up from the bottom: a CoordinatorLayout that holds one child and
 * drives it with a BottomSheetBehavior. Every constructor runs init, which gets the subclass
 * binding from createBinding, attaches and configures the behavior, registers a state callback,
 * then calls setupViews and setupListeners in that order. show makes this view visible and expands
 * the sheet on a posted task; hide, a drag to hidden, or a click outside the sheet hides it, after
 * which the callback sets this view GONE and tells stateListener.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget;

import app.ads2.ViewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 底部弹出面板的基类
 */
public abstract class BaseBottomSheetView<T extends ViewBinding> extends CoordinatorLayout {
    public BottomSheetBehavior<View> sheetBehavior;
    /**
     * Holds the typed result of createBinding; subclasses read their views from it.
     */
    public T binding;

    public BaseBottomSheetView(Context context) {
        super(context);
        init(context);
    }

    public BaseBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public abstract ViewBinding createBinding(LayoutInflater inflater, BaseBottomSheetView viewGroup);

    public void hide() {
        if (sheetBehavior == null) {
            return;
        }
        // show turns hideable off, so it is turned back on before asking for the hidden state.
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public final void init(Context context) {
        // Runs inside the superclass constructor, before any subclass field initializer, so
        // createBinding and setupListeners must not rely on subclass fields that have
        // initializers.
        binding = (T) createBinding(LayoutInflater.from(context), this);
        // The cast holds because subclasses inflate the root with this view as parent, which gives
        // it CoordinatorLayout params.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.setBehavior(new BottomSheetBehavior());
        sheetBehavior = BottomSheetBehavior.from(binding.getRoot());
        // With a peek height of 0 and collapsing skipped, the sheet moves only between expanded
        // and hidden.
        sheetBehavior.setPeekHeight(0);

        // 配置行为
        sheetBehavior.setSkipCollapsed(true);
        sheetBehavior.setHideable(true);

        // 设置回调
        sheetBehavior.setDraggable(true);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onStateChanged(View view, int state) {
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    // 将自身也一并隐藏
                    BaseBottomSheetView.this.setVisibility(View.GONE);
                    if (BaseBottomSheetView.this.stateListener != null) {
                        stateListener.onDismiss();
                    }
                } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    if (BaseBottomSheetView.this.stateListener != null) {
                        BaseBottomSheetView.this.stateListener.onExpanded();
                    }
                }
            }

            @Override
            public final void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        // 初始化视图
        setupViews(context);
        // 设置点击事件
        setupListeners(context);
    }

    public abstract void setupViews(Context context);

    public abstract void setupListeners(Context context);

    /**
     * 是否可见状态
     */
    public final boolean isSheetShown() {
        // Reads this view's visibility, not the sheet state, so it is true right after show even
        // before the posted expand runs, and false once the hidden state sets GONE.
        return getVisibility() == VISIBLE;
    }

    /**
     * 点击面板外部区域时隐藏
     */
    public final void setupOutsideDismiss() {
        if (this.binding == null) {
            return;
        }

        // The listener is set on this container, not on the sheet child; each call replaces the
        // previous one.
        this.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(View v) {
                BaseBottomSheetView.this.hide();
            }
        });
    }

    /**
     * 显示
     */
    public void show() {
        this.setVisibility(VISIBLE);

        // Posted so the behavior acts after the view is laid out following the visibility change.
        // While hideable is off the sheet cannot enter the hidden state, so dismissal goes through
        // hide, which turns it back on.
        this.post(() -> {
            BaseBottomSheetView.this.sheetBehavior.setHideable(false);
            BaseBottomSheetView.this.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            setupOutsideDismiss(); // 设置外部触摸隐藏事件
        });
    }

    /**
     * 视图变为不可见时回调
     */
    public void onHidden() {

    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * 是否可拖动关闭(是否接受滑动关闭BottomSheet, 默认接受)
     *
     * @param enable 为 false 则不会通过拖动关闭
     */
    public void setDraggable(boolean enable) {
        // sheetBehavior is null only before init has finished.
        if (this.sheetBehavior != null) {
            this.sheetBehavior.setDraggable(enable);
        }
    }

    public SheetStateListener stateListener;

    public interface SheetStateListener {
        void onExpanded();

        void onDismiss();
    }

    public void setOnSheetViewStateChangedListener(SheetStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Both INVISIBLE and GONE call onHidden, and it runs on every such call, even when the
        // view was already hidden.
        if (visibility != View.VISIBLE) {
            this.onHidden();
        }
    }
}
