/*
 * Runs a password dialog with a loading state and passes decrypt results (DecryptContainer lists)
 * to the PasswordListener. setupViews must run first: it looks up the views, wires the submit,
 * close, reveal and reset-link clicks, and subscribes to security events; until then updateStatus
 * does nothing. showLoading locks the input and schedules a 2 s panel fade and a 10 s hint change
 * on the shared Handler. hideLoading, dismiss and the final branch of deliverList clear that
 * Handler's whole queue, which kills those timers and any deferred delivery.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.R;

import app.ads2.ShakeAnimations;
import app.telnonix.PasswordListener;
import app.dialog.BaseReaderDialog;
import app.dialog.Cancelable;
import app.dialogs2.InfoDialog;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer;
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager;
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;

public final class FadingPopup extends BaseReaderDialog {
   public static final int DEFAULT_MODE = 0;
   public boolean loading;
   /**
    * Holds every timer in this class. removeCallbacksAndMessages(null) in hideLoading, dismiss and
    * deliverList clears all of them at once.
    */
   public final Handler handler = new Handler();
   public final PasswordListener callback;
   public EditText passwordInput;
   public TextView actionButton;
   public TextView submitButton;
   public TextView statusView;
   public TextView hintView;
   public TextView linkView;
   public ProgressBar progressBar;
   public ViewGroup loadingContainer;
   public LottieAnimationView loadingAnimation;
   public LinearLayout hintLayout;
   public TextView titleView;
   public TextView messageView;
   public TextView countView;
   public ViewGroup panel;
   public ViewGroup dismissArea;
   /**
    * An elapsedRealtime value in milliseconds that deliverList measures against. While isThrottled
    * is set, results arriving within 500 ms of it are held back.
    */
   public long lastShownTime;
   public boolean isDismissing = false;
   /**
    * Set when the 2 s fade of the panel starts in showLoading.
    */
   public boolean hiding;
   /**
    * At 90 or more, the 10 s hint in showLoading shows the please-wait text instead of the
    * long-time text.
    */
   public int retryCount2;
   /**
    * While true, deliverList reposts itself every 50 ms instead of delivering.
    */
   public boolean isPending = false;
   public boolean isThrottled = false;
   /** Set while a password is checked: the submit button waits. */
   public boolean isVerifying;
   /** Told a submitted password (prepare), as ui.FadingPopup's cancelListener. */
   public Cancelable confirmListener;
   /**
    * Built lazily by ShakeAnimations on the password input, then reused by hideLoading and the
    * submit click.
    */
   public ObjectAnimator blinkAnimator;
   public ValueAnimator shakeAnimator;
   /**
    * Subscription made in setupViews; dismiss cancels it.
    */
   public kotlinx.coroutines.Job securityJob;
   public InfoDialog stateHolder;
   public PdfPreviewEntity currentEntity;
   /** The views are looked up (setupViews ran). */
   public boolean initialized;

   public FadingPopup(Context context, PasswordListener callback) {
      super(context, 0);
      this.callback = callback;
   }


   /**
    * Delivers only while the dialog is showing, so a hidden dialog drops the list. Example of the
    * throttled case: if the dialog was shown 200 ms ago, the delay is 500 - 200 = 300 ms, after
    * which a DelayedRunnable of kind 0 is posted with this list.
    */
   public final void deliverList(ArrayList<DecryptContainer> entities) {
      if (this.isShowing()) {
         // Polls with no retry limit. Each retry checks isShowing again, and dismiss clears the
         // queue.
         if (this.isPending) {
            this.handler.postDelayed(() -> deliverList(entities), 50L);
         } else if (this.isThrottled && SystemClock.elapsedRealtime() - this.lastShownTime < 500L) {
            // Results arriving too soon after showing are delivered later.
            long delay = 500L - (SystemClock.elapsedRealtime() - this.lastShownTime);
            this.handler.postDelayed(
               new DelayedRunnable(0, this, entities), delay
            );
         } else {
            // Clearing the whole queue also cancels showLoading's fade and hint timers, and any
            // other deferred delivery, before the callback receives the list.
            this.handler.removeCallbacksAndMessages(null);
            this.callback.onDecryptFinished(entities);
         }
      }
   }

   public final String getPassword() {
      // Returns an empty string, never null, before setupViews runs or when the field has no text.
      return this.passwordInput != null && this.passwordInput.getText() != null ? this.passwordInput.getText().toString() : "";
   }

   public final void updateStatus(String title, SpannableString message, int count, PdfPreviewEntity entity) {
      // Ignored until setupViews sets initialized. The entity stored here is what the reset link
      // opens.
      if (this.initialized) {
         if (this.messageView != null) {
            this.messageView.setText(message);
         }

         if (this.titleView != null) {
            this.titleView.setText(title);
         }

         if (this.countView != null) {
            // The count is shown as decimal text; for example, 3 becomes "3".
            this.countView.setText("" + count);
         }

         this.currentEntity = entity;
      }
   }

   public final void showLoading() {
      if (this.isShowing()) {
         // Overrides shouldCancelable() for the duration of loading; hideLoading sets it back.
         this.setCancelable(false);
         if (this.submitButton != null) {
            this.submitButton.setEnabled(false);
         }

         if (this.actionButton != null) {
            this.actionButton.setEnabled(false);
         }

         if (this.loadingContainer != null) {
            // 0 is View.VISIBLE.
            this.loadingContainer.setVisibility(0);
            this.loadingAnimation.playAnimation();
         }

         if (this.passwordInput != null) {
            // Hides the keyboard and makes the input unfocusable with no soft input, so nothing
            // can be typed while loading; hideLoading restores all three flags.
            ViewExtensions.hideKeyboard(this.passwordInput);
            this.passwordInput.setFocusable(false);
            this.passwordInput.setFocusableInTouchMode(false);
            this.passwordInput.setShowSoftInputOnFocus(false);
            this.dismissArea.setOnClickListener(v -> { }); // an int-only click start holding no target: the tap only stops here
         }

         // After 2 s of loading, the panel fades to alpha 0 over 500 ms with FadeOutListener. The
         // fade is skipped if the dialog has closed or the panel is absent, and never starts if
         // the handler is cleared first.
         this.handler.postDelayed(() -> {
            if (!this.isShowing()) {
               return;
            }
            ViewGroup panel = this.panel;
            if (panel == null) {
               return;
            }
            this.hiding = true;
            panel.animate().alpha(0.0f).setDuration(500L).setListener(new FadeOutListener(this)).start();
         }, 2000L);
         // Progress restarts at 0 out of 100 each time loading is shown.
         if (this.progressBar != null) {
            this.progressBar.setMax(100);
            this.progressBar.setProgress(0);
         }

         if (this.statusView != null) {
            this.statusView.setText(kotlin.collections.i_2.k("YCU=", "hBP1BNC9"));
         }

         if (this.hintView != null) {
            this.hintView.setText(this.getContext().getString(2131953102));
         }

         // After 10 s the hint changes once: to the please-wait text when retryCount2 is 90 or
         // more, otherwise to the long-time text.
         this.handler.postDelayed(() -> {
            if (!this.isShowing()) return;
            TextView hint = this.hintView;
            if (hint != null) {
               hint.setText(this.retryCount2 >= 90
                       ? this.getContext().getString(R.string.open_acro_ProgressDialog_Please_Wait)
                       : this.getContext().getString(R.string.open_acro_ProgressDialog_Long_Time));
            }
         }, 10000L);
      }
   }

   public final void hideLoading() {
      if (this.isShowing()) {
         // Stops the pending fade and hint timers before the form is restored.
         this.handler.removeCallbacksAndMessages(null);
         if (this.hintLayout != null) {
            // The shake and hintLayout appear only when hintLayout exists; the shake animator is
            // created on first need.
            if (this.blinkAnimator == null && this.passwordInput != null) {
               this.blinkAnimator = ShakeAnimations.createShakeAnimator(this.passwordInput);
            }

            if (this.blinkAnimator != null) {
               this.blinkAnimator.start();
            }

            this.hintLayout.setVisibility(0);
         }

         if (this.submitButton != null) {
            this.submitButton.setEnabled(true);
         }

         if (this.actionButton != null) {
            this.actionButton.setEnabled(true);
         }

         if (this.loadingContainer != null) {
            this.loadingContainer.setVisibility(8);
            this.loadingAnimation.cancelAnimation();
         }

         // Undoes showLoading's setCancelable(false); shouldCancelable always returns true here.
         this.setCancelable(this.shouldCancelable());
         if (this.passwordInput != null) {
            this.passwordInput.setFocusable(true);
            this.passwordInput.setFocusableInTouchMode(true);
            this.passwordInput.setShowSoftInputOnFocus(true);
         }
      }
   }

   @Override
   public final void dismiss() {
      // Stops every timer, animation and the security subscription before the base dismiss, so
      // nothing queued here runs after close.
      this.handler.removeCallbacksAndMessages(null);
      if (this.blinkAnimator != null) {
         this.blinkAnimator.cancel();
      }

      if (this.loadingAnimation != null) {
         this.loadingAnimation.cancelAnimation();
      }

      if (this.panel != null) {
         this.panel.animate().cancel();
      }

      if (this.dismissArea != null) {
         this.dismissArea.animate().cancel();
      }

      if (this.shakeAnimator != null && this.shakeAnimator.isRunning()) {
         this.shakeAnimator.cancel();
      }

      if (this.securityJob != null) {
         this.securityJob.cancel(null);
      }

      super.dismiss();
   }

   @Override
   public final int getLayoutId() {
      return 2131558620;
   }

   @Override
   public final void setupViews() {
      // All lookups run on the root view. Later in this method, passwordInput, linkView,
      // actionButton and submitButton are used without null checks.
      this.passwordInput = this.getRootView().findViewById(2131362913);
      this.hintLayout = this.getRootView().findViewById(2131366120);
      this.titleView = this.getRootView().findViewById(2131365201);
      this.messageView = this.getRootView().findViewById(2131362678);
      this.countView = this.getRootView().findViewById(2131362963);
      this.submitButton = this.getRootView().findViewById(2131364119);
      this.actionButton = this.getRootView().findViewById(2131362358);
      this.statusView = this.getRootView().findViewById(2131364469);
      this.hintView = this.getRootView().findViewById(2131364467);
      this.progressBar = this.getRootView().findViewById(2131364466);
      this.loadingContainer = this.getRootView().findViewById(2131362080);
      this.loadingAnimation = this.getRootView().findViewById(2131364705);
      this.panel = this.getRootView().findViewById(2131363335);
      this.dismissArea = this.getRootView().findViewById(2131364468);
      this.linkView = this.getRootView().findViewById(2131365541);
      TextView tv = this.linkView;
      // OR-ing in 8 (Paint.UNDERLINE_TEXT_FLAG) underlines the link text.
      tv.setPaintFlags(tv.getPaintFlags() | 8);
      // The returned job is kept so that dismiss can cancel the subscription.
      this.securityJob = SecurityEventManager.subscribe(new ActionDispatcher(this, 0));
      ImageView smail = this.getRootView().findViewById(2131363487);
      this.passwordInput.setImeOptions(268435456);
      this.passwordInput
         .setHint(" " + this.getContext().getResources().getString(2131953230));
      this.loading = false;
      // The input starts masked. The eye icon's PasswordVisibilityClickListener receives both this
      // dialog and the icon.
      this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      smail.setImageResource(2131231816);
      smail.setOnClickListener(new PasswordVisibilityClickListener(this, smail));
      // Does nothing until updateStatus has supplied an entity.
      this.linkView.setOnClickListener(v -> { if (this.currentEntity != null) SecurityResetPswActivity.Launcher.start(this.getContext(), this.currentEntity, false); }); // forgotten password: reset through the security question
      this.actionButton.setOnClickListener(v -> dismiss()); // kind 1 of the third click handler of this package, copied (that file stays out of the build)
      this.submitButton.setOnClickListener(v -> {
         // Kind 2 of the first-commit click dispatcher of this package, copied (that file stays out of the build). Clicks are
         // ignored while throttled or verifying. In the dismissing state, a click becomes a retry
         // shown with loading.
         if (!this.isThrottled && !this.isVerifying) {
            if (this.isDismissing) {
               this.isDismissing = false;
               this.showLoading();
               this.callback.submitPassword();
            } else {
               // With no confirmListener or an empty password, nothing is submitted: the input
               // shakes and the click ends.
               if (this.confirmListener == null || TextUtils.isEmpty(this.getPassword())) {
                  if (this.blinkAnimator == null) {
                     EditText input = this.passwordInput;
                     if (input != null) {
                        this.blinkAnimator = ShakeAnimations.createShakeAnimator(input);
                     }
                  }
                  ObjectAnimator animator = this.blinkAnimator;
                  if (animator != null) {
                     animator.start();
                  }
                  return;
               }
               // Otherwise the submit goes through confirmListener.prepare; showLoading is not
               // called on this path.
               this.confirmListener.prepare();
            }
         }
      });
      this.passwordInput.addTextChangedListener(new PasswordTextWatcher(this, 0));
      // Set last, so updateStatus only writes once every view above exists.
      this.initialized = true;
   }

   @Override
   public final EditText getInputField() {
      // Returns null before setupViews has run.
      return this.passwordInput;
   }

   @Override
   public final boolean shouldCancelable() {
      return true;
   }

   @Override
   public final void onLayoutUpdated() {
      this.getRootView();
      this.getRootView().requestLayout();
   }
}
