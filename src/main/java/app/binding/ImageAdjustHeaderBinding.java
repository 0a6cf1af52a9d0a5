package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.R;

/** The overlay over a page of the adjust screen (layout_image_adjust_header): crop loading and the AI filter steps. */
public final class ImageAdjustHeaderBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final View screenView;
    public final FrameLayout loadingLayout;
    public final LottieAnimationView clipLoadingView;
    public final LottieAnimationView scanAnimView;
    public final LinearLayout stepLayout;
    public final LottieAnimationView stepAnimView;
    public final LottieAnimationView loopAnimView;
    public final TextView stepLabel;
    public final TextView btnAdd;
    public final TextView btnDownload;
    /** The scan line that ScanLineTask runs down the page (the screen view) and the area it runs over (the loading layout). */
    public final View scanLine;
    public final FrameLayout scanArea;

    public ImageAdjustHeaderBinding(FrameLayout root, View screenView, FrameLayout loadingLayout,
            LottieAnimationView clipLoadingView, LottieAnimationView scanAnimView, LinearLayout stepLayout,
            LottieAnimationView stepAnimView, LottieAnimationView loopAnimView, TextView stepLabel,
            TextView btnAdd, TextView btnDownload) {
        this.root = root;
        this.container = root;
        this.screenView = screenView;
        this.loadingLayout = loadingLayout;
        this.clipLoadingView = clipLoadingView;
        this.scanAnimView = scanAnimView;
        this.stepLayout = stepLayout;
        this.stepAnimView = stepAnimView;
        this.loopAnimView = loopAnimView;
        this.stepLabel = stepLabel;
        this.btnAdd = btnAdd;
        this.btnDownload = btnDownload;
        this.scanLine = screenView;
        this.scanArea = loadingLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ImageAdjustHeaderBinding bind(View view) {
        return new ImageAdjustHeaderBinding((FrameLayout) view, view.findViewById(R.id.screen_view),
                view.findViewById(R.id.loading_layout), view.findViewById(R.id.clip_loading_view),
                view.findViewById(R.id.scan_anim_view), view.findViewById(R.id.step_layout),
                view.findViewById(R.id.step_anim_view), view.findViewById(R.id.loop_anim_view),
                view.findViewById(R.id.step_label), view.findViewById(R.id.btn_add),
                view.findViewById(R.id.btn_download));
    }
}
