/*
 * LoadingDialog shows dialog_loading as a full-screen dialog on a transparent background, with a
 * Lottie animation loaded from ad_full_loading.json. loadingDelay ms after onCreate, if the dialog
 * is still showing, it notifies the optional callback. It then posts a DelayedTask of kind 0,
 * which dismisses it one second later. loadingDelay and callback must therefore be set before the
 * dialog is created.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.LottieView;

import pdf.pdfreader.viewer.editor.free.R;

public final class LoadingDialog extends Dialog {
    public Callback callback;
    public int loadingDelay;

    @Override
    public final void onCreate(Bundle dialogLoading) {
        super.onCreate(dialogLoading);

        setContentView(R.layout.dialog_loading);

        LottieView loadingLottieView = (LottieView) findViewById(R.id.iv_load);
        LottieView lottieView = loadingLottieView;
        // If the layout has no iv_load view, the animation setup is skipped and only the timer
        // runs.
        if (lottieView != null) {
            lottieView.setLottiePath("ad_full_loading.json");
            loadingLottieView.setVisibility(View.VISIBLE);
            try {
                loadingLottieView.a.setVisibility(View.VISIBLE);
                loadingLottieView.a.setEnabled(true);
                loadingLottieView.a.setProgress(0.0f);
                // If any step of preparing the animation throws, the whole animation view is
                // hidden and the trace printed, while the dialog itself stays up.
                loadingLottieView.a.i();
            } catch (Exception e) {
                loadingLottieView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override 
            public final void run() {
                LoadingDialog dialogLoading = LoadingDialog.this;
                // A dialog already dismissed before the delay ends neither calls the callback nor
                // schedules the second dismissal.
                if (dialogLoading.isShowing()) {
                    Callback callbackClass = dialogLoading.callback;
                    if (callbackClass != null) {
                        callbackClass.onDelayed();
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(dialogLoading, 0), 1000L);
                }
            }
        }, this.loadingDelay);
    }

    public interface Callback {
        void onDelayed();
    }

    @Override
    public final synchronized void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        try {
            // ColorDrawable(0) is fully transparent, and -1 for both dimensions is MATCH_PARENT,
            // which makes the window cover the whole screen.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setLayout(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog(Context context, int i) {
        super(context, i);
    }
}
