package app.binding;

import androidx.viewbinding.ViewBinding;
import views.ViewLookup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView;

/**
 * The binding of layout scan_view (the scan animation with its camera bar and sweeping title):
 * the binding half of app.dispatch5's class of this name, copied to stand with its callers
 * (DebugViewInvoker, LazyInitializer). That class keeps its text, merged with a transport
 * provider, out of the build.
 */
public final class ScanViewBinding implements ViewBinding {
    public final FrameLayout root;
    public final LottieAnimationView animationView;
    public final ConstraintLayout bottomCamera;
    public final View viewDivider;
    public final SweepTextView sweepTextView;

    public static ScanViewBinding bind(View rootView) {
        int resId = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView) ViewLookup.findChildViewById(R.id.animation_view, rootView);
        if (animationView != null) {
            resId = R.id.bottom_camera;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewLookup.findChildViewById(R.id.bottom_camera, rootView);
            if (bottomLayout != null) {
                resId = R.id.view_divider;
                View divider = ViewLookup.findChildViewById(R.id.view_divider, rootView);
                if (divider != null) {
                    resId = R.id.iv_camera_flash;
                    AppCompatImageView flashView = (AppCompatImageView) ViewLookup.findChildViewById(R.id.iv_camera_flash, rootView);
                    if (flashView != null) {
                        resId = R.id.iv_camera_retake;
                        AppCompatImageView retakeView = (AppCompatImageView) ViewLookup.findChildViewById(R.id.iv_camera_retake, rootView);
                        if (retakeView != null) {
                            resId = R.id.iv_camera_take;
                            AppCompatImageView takeView = (AppCompatImageView) ViewLookup.findChildViewById(R.id.iv_camera_take, rootView);
                            if (takeView != null) {
                                resId = R.id.ll_camera_mode;
                                LinearLayout linearLayout4 = (LinearLayout) ViewLookup.findChildViewById(R.id.ll_camera_mode, rootView);
                                if (linearLayout4 != null) {
                                    resId = R.id.ll_camera_id;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewLookup.findChildViewById(R.id.ll_camera_id, rootView);
                                    if (linearLayout5 != null) {
                                        resId = R.id.ll_camera_port;
                                        LinearLayout linearLayout6 = (LinearLayout) ViewLookup.findChildViewById(R.id.ll_camera_port, rootView);
                                        if (linearLayout6 != null) {
                                            resId = R.id.sweepTextView;
                                            SweepTextView sweepTextView = (SweepTextView) ViewLookup.findChildViewById(R.id.sweepTextView, rootView);
                                            if (sweepTextView != null) {
                                                resId = R.id.textView22;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.textView22, rootView);
                                                if (appCompatTextView != null) {
                                                    resId = R.id.tv_big_id;
                                                    TextView bigIdText = (TextView) ViewLookup.findChildViewById(R.id.tv_big_id, rootView);
                                                    if (bigIdText != null) {
                                                        resId = R.id.tv_camera_id;
                                                        AppCompatTextView idText = (AppCompatTextView) ViewLookup.findChildViewById(R.id.tv_camera_id, rootView);
                                                        if (idText != null) {
                                                            resId = R.id.tv_camera_port;
                                                            AppCompatTextView portText = (AppCompatTextView) ViewLookup.findChildViewById(R.id.tv_camera_port, rootView);
                                                            if (portText != null) {
                                                                return new ScanViewBinding((FrameLayout) rootView, animationView, bottomLayout, divider, sweepTextView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(i_2.k("", "").concat(rootView.getResources().getResourceName(resId)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public ScanViewBinding(FrameLayout root, LottieAnimationView animationView, ConstraintLayout bottomLayout,
                           View divider, SweepTextView sweepTextView) {
        this.root = root;
        this.animationView = animationView;
        this.bottomCamera = bottomLayout;
        this.viewDivider = divider;
        this.sweepTextView = sweepTextView;
    }
}
