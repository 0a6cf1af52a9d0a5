package app.dialog;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The program's dialogs: a bottom sheet whose content comes from {@link #getLayoutId()} or
 * {@link #inflateBinding}, bound by {@link #bindViews()} once created. The other hooks set how
 * the sheet behaves.
 */
public abstract class BaseDialog extends BottomSheetDialog {
    public View contentView;
    public ViewBinding binding;

    public final ComponentCallbacks configurationCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            BaseDialog.this.onConfigurationChanged(newConfig);
        }

        @Override
        public void onLowMemory() {
        }
    };

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public int getLayoutId() {
        return 0;
    }

    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View inflateContent(LayoutInflater inflater, ViewGroup group) {
        ViewBinding viewBinding = inflateBinding(inflater, group);
        if (viewBinding != null) {
            this.binding = viewBinding;
            return viewBinding.getRoot();
        }
        return inflater.inflate(getLayoutId(), group, false);
    }

    public abstract void bindViews();

    /** Shows the dialog's data again after it changed; the base has nothing of its own to show. */
    public void refreshContent() {
    }

    public View getContentView() {
        return this.contentView;
    }

    public View contentRoot() {
        return this.contentView;
    }

    public boolean isCancelableOnBack() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public boolean isDraggable() {
        return true;
    }

    public boolean isExpandable() {
        return false;
    }

    public boolean isHideable() {
        return true;
    }

    /** The sheet opens at its full height. */
    public boolean isFullScreen() {
        return false;
    }

    /** The sheet takes the whole width of the screen. */
    public boolean isFullWidth() {
        return false;
    }

    /** Height at which the sheet first stops, as a part of the screen height; 0 leaves the default. */
    public float getPeekRatio() {
        return 0f;
    }

    /** Largest height of the sheet, as a part of the screen height; 0 leaves it unbounded. */
    public float getHeightRatio() {
        return 0f;
    }

    /** Width of the sheet, as a part of the screen width; 0 leaves the default. */
    public float getWidthRatio() {
        return 0f;
    }

    public boolean isDimBehind() {
        return true;
    }

    /** Dim of the screen behind the sheet; below 0 leaves the theme's. */
    public float getDimAmount() {
        return -1f;
    }

    /** Window animations of the sheet; 0 leaves the theme's. */
    public int getStyleRes() {
        return 0;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Brings the shown content up to date. */
    public void refresh() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentView = inflateContent(getLayoutInflater(), null);
        setContentView(this.contentView);
        setCancelable(isCancelableOnBack());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        bindViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getContext().registerComponentCallbacks(this.configurationCallbacks);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        if (window != null) {
            if (!isDimBehind()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else if (getDimAmount() >= 0f) {
                window.setDimAmount(getDimAmount());
            }
            if (getStyleRes() != 0) {
                window.setWindowAnimations(getStyleRes());
            }
        }
        FrameLayout sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            if (isFullWidth()) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (getWidthRatio() > 0f) {
                params.width = (int) (metrics.widthPixels * getWidthRatio());
            }
            if (isFullScreen()) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (getHeightRatio() > 0f) {
                params.height = (int) (metrics.heightPixels * getHeightRatio());
            }
            sheet.setLayoutParams(params);
        }
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        behavior.setDraggable(isDraggable());
        behavior.setHideable(isHideable());
        if (getPeekRatio() > 0f) {
            behavior.setPeekHeight((int) (metrics.heightPixels * getPeekRatio()));
        }
        if (isExpandable() || isFullScreen()) {
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    protected void onStop() {
        getContext().unregisterComponentCallbacks(this.configurationCallbacks);
        super.onStop();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
