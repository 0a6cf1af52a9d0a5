/*
 * Serves two unrelated roles depending on the constructor used. Built from four Providers and a
 * DialogManager, it is a scoped provider whose get() pulls an executor, request builder, status
 * listener, record store and sync guard and builds a new TaskDispatcher on every call. Built by
 * bind() from an inflated layout, it is a view binding that holds the root FrameLayout and four
 * child views. The fields are untyped so both roles can share them; calling getRoot on a provider
 * instance, or get on a binding, fails its casts.
 */
package app.dispatch5;

import androidx.viewbinding.ViewBinding;
import views.ViewLookup;
import app.callback2.StatusListener;
import javax.inject.Provider;
import app.request.GlideRequestBuilder;
import app.storage.RecordStore;

import scoped.provider.ScopedProvider;

import showPreviewGuide.SyncGuard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Executor;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView;

public final class ScanViewBinding implements ScopedProvider, ViewBinding {
    /**
     * In the provider role these hold Providers plus a DialogManager in textView; in the binding
     * role they hold the root, animation view, bottom layout, divider and sweep text view, so the
     * names don't describe the binding contents.
     */
    public final Object root;
    public final Object executorProvider;
    public final Object layoutProvider;
    public final Object backendProvider;
    public final Object textView;

    /**
     * Provider-role constructor; the DialogManager goes into textView rather than a provider field
     * and is read back from there in get().
     */
    public ScanViewBinding(Provider root, Provider executor,
                           DialogManager dialogManager, Provider layout, Provider backend) {
        this.root = root;
        this.executorProvider = executor;
        this.textView = dialogManager;
        this.layoutProvider = layout;
        this.backendProvider = backend;
    }
    /**
     * Looks up every required child id in a fixed order and returns a binding only when all
     * fourteen are found; the first missing one aborts the chain.
     */
    public static ScanViewBinding bind(View rootView) {
        // resId is advanced before each lookup so that, when a lookup returns null, it names
        // exactly the id that failed.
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
                                                                // Only five references are kept; rootView is cast to
                                                                // FrameLayout here, so a root of another type throws
                                                                // ClassCastException.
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
        // Reached when any lookup returns null; the message ends with the resource name of resId,
        // e.g. if the first five views are found and iv_camera_take is absent, that id's name is
        // reported.
        throw new NullPointerException(i_2.k("", "").concat(rootView.getResources().getResourceName(resId)));
    }

    /**
     * Valid only for a bind()-built instance, where root holds the FrameLayout.
     */
    @Override
    public View getRoot() {
        return (View)(FrameLayout) this.root;
    }

    /**
     * Each call queries every provider once and returns a fresh dispatcher, so nothing is cached
     * here; the DialogManager supplies the status listener.
     */
    @Override
    public Object get() {
        Provider executorProvider = (Provider) this.root;
        Executor executor = (Executor) executorProvider.get();
        GlideRequestBuilder registry = (GlideRequestBuilder) ((Provider) this.executorProvider).get();
        DialogManager store = (DialogManager) this.textView;
        StatusListener statusListener = (StatusListener) store.get();
        Provider storeProvider = (Provider) this.layoutProvider;
        RecordStore adsConfigRepository = (RecordStore) storeProvider.get();
        Provider statsProvider = (Provider) this.backendProvider;
        SyncGuard iAdsAnalytics = (SyncGuard) statsProvider.get();
        // Argument order matches the TaskDispatcher constructor: executor, registry, status
        // listener, record store, sync guard.
        return new TaskDispatcher(executor, registry, statusListener, adsConfigRepository, iAdsAnalytics);
    }

    /**
     * Binding-role constructor; field names are reused for views, e.g. executorProvider holds the
     * animation view and textView the sweep text view.
     */
    public ScanViewBinding(FrameLayout root, LottieAnimationView animationView, ConstraintLayout bottomLayout,
                           View divider, SweepTextView sweepTextView) {
        this.root = root;
        this.executorProvider = animationView;
        this.layoutProvider = bottomLayout;
        this.backendProvider = divider;
        this.textView = sweepTextView;
    }

}
