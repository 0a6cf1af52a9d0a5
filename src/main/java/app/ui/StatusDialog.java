/*
 * Shows a full-screen dialog that can't be cancelled, with a title message, an optional detail
 * line, and positive and cancel buttons whose text depends on state. Both buttons report to the
 * PermissionCallback. Cancel always closes the dialog; positive closes it only below Android 11.
 * bindContent finds the views, attaches click and inset listeners and renders the current state.
 * setState re-renders only after content exists. refreshText recovers a lost context from the weak
 * reference before it touches any view.
 */
package app.ui;

import analytics.ReaderEventLogger;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.ads2.IntentUtils;
import app.dialog.BaseDialog2;
import app.permission.PermissionCallback;
import app.timer.AppFlags;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper;

public final class StatusDialog extends BaseDialog2 implements View.OnClickListener {

    /**
     * Rendered by refreshText for the values 0, 1 and 2; any other value leaves the views as they
     * are.
     */
    public int state;
    public TextView positiveButton;
    public TextView messageView;
    public TextView detailView;
    /**
     * May be null; both click paths check for null before calling it.
     */
    public PermissionCallback listener;
    /**
     * Built once on first render, then reused by every later refresh.
     */
    public SpannableString message;
    /**
     * Fallback source when the context field is null.
     */
    public final WeakReference<Context> contextRef;

    public StatusDialog(Context context) {
        super(context, 2132017478);
        state = 0;
        this.context = context;
        contextRef = new WeakReference<>(context);
    }

    @Override
    public final void bindContent(View view) {
        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both dimensions.
            window.setLayout(-1, -1);
        }
        app.timer.DimensionConstants.applyFullScreen(window);

        // These views must be bound before refreshText runs, because it dereferences them.
        positiveButton = view.findViewById(R.id.btn_positive);
        messageView = view.findViewById(R.id.tv_title);
        detailView = view.findViewById(R.id.tv_content);

        positiveButton.setOnClickListener(this);
        View cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Renders the current state right after binding, so a state set earlier appears.
        refreshText();

        if (window != null) {
            View decorView = window.getDecorView();
            InsetsListener listener = new InsetsListener(cancelButton);
            // Attached to the decor view so the cancel button's padding follows display cutouts.
            ViewCompat.setOnApplyWindowInsetsListener(decorView, listener);
        }
    }

    public final void inflateContent() {
        contentView = android.view.LayoutInflater.from(context).inflate(2131558628, null);
        setContentView(contentView, new android.view.ViewGroup.LayoutParams(-1, -1));
        bindContent(contentView);
    }

    public final void setState(int state) {
        this.state = state;
        // Before content exists, only the state is stored; the refreshText call inside bindContent
        // applies it later.
        if (contentView != null) {
            refreshText();
        }
    }

    public final void refreshText() {
        // Resolves the context in this order: field, weak reference, then getContext(). If it is
        // still null, the dialog cancels itself without rendering.
        if (context == null) {
            WeakReference<Context> ref = contextRef;
            if (ref == null || ref.get() == null) {
                context = getContext();
            } else {
                context = ref.get();
            }
        }
        if (context == null) {
            cancel();
            return;
        }

        // The button label is inserted into a template, and a color span covers the label's first
        // occurrence. Example: a 20-character text with the label at index 4 and 8 characters long
        // gives a span from 4 to 12.
        if (message == null || message.length() <= 0) {
            String buttonText = context.getString(2131953144);
            String templateText = context.getString(2131953140, buttonText);
            message = new SpannableString(templateText);
            int start = templateText.toString().indexOf(buttonText);
            int end = start + buttonText.length();
            message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, 2131099739)), start, end, 17);
        }

        if (state == 0) {
            detailView.setVisibility(android.view.View.GONE);
            positiveButton.setText(context.getString(2131953136));
            messageView.setText(message);
        } else if (state == 1) {
            detailView.setVisibility(android.view.View.GONE);
            detailView.setText(context.getString(2131953235, context.getString(2131953192)));
            detailView.setVisibility(android.view.View.VISIBLE);
            positiveButton.setText(context.getString(2131953192));
            messageView.setText(message);
        } else if (state == 2) {
            detailView.setVisibility(android.view.View.GONE);
            positiveButton.setText(context.getString(2131953136));
            messageView.setText(message);
        }
    }

    @Override
    public final void dismiss() {
        try {
            Window window = getWindow();
            if (window != null) {
                // Restores immersive system bars before closing. Any exception is swallowed so
                // super.dismiss() always runs.
                SystemBarsHelper.enterImmersiveMode(window);
            }
        } catch (Exception ignored) {
        }
        super.dismiss();
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
            cancel();
        } else if (v.getId() == R.id.btn_positive) {
            if (listener != null) {
                listener.onConfirm();
            }
            // From Android 11 on, the dialog stays open after confirm, and the callback is the
            // only effect.
            if (!IntentUtils.isAndroid11OrLater()) {
                cancel();
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full-screen flags are reapplied every time the dialog regains focus.
        if (hasFocus) {
            app.timer.DimensionConstants.applyFullScreen(getWindow());
        }
    }

    @Override
    public final void show() {
        // Captured before super.show(), so it records whether content existed before this call.
        boolean hasContent = contentView != null;
        super.show();
        if (AppFlags.shouldLogUsage) {
            ReaderEventLogger.logDailyUsage(getContext());
        }
        // A dialog shown again rebuilds its content view.
        if (hasContent) {
            inflateContent();
        }
    }

    // Keeps the cancel button clear of display cutouts.
    public static final class InsetsListener implements OnApplyWindowInsetsListener {
        public final View cancelButton;

        public InsetsListener(View cancelButton) {
            this.cancelButton = cancelButton;
        }

        @Override
        public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
            // Without a cutout, the padding is left as it is.
            DisplayCutoutCompat cutout = insets.getDisplayCutout();
            if (cutout != null) {
                int margin = view.getContext().getResources().getDimensionPixelSize(2131165758);
                List<Rect> areas;
                // Bounding rectangles are read only on API 28 and later. Older versions are
                // treated as having none, which falls back to safe-inset padding.
                if (Build.VERSION.SDK_INT >= 28) {
                    areas = cutout.getBoundingRects();
                } else {
                    areas = Collections.emptyList();
                }
                if (areas.isEmpty()) {
                    // The padding is each safe inset plus the margin on the left, top and right,
                    // and the bottom is the margin alone.
                    cancelButton.setPadding(
                            cutout.getSafeInsetLeft() + margin,
                            cutout.getSafeInsetTop() + margin,
                            cutout.getSafeInsetRight() + margin,
                            margin
                    );
                } else {
                    boolean consumed = false;
                    for (Rect area : areas) {
                        // Only cutouts touching the top edge count. In RTL the padding applies
                        // when the cutout ends left of the screen middle; in LTR it applies when
                        // the cutout starts right of it. Example: at width 1080, the middle is
                        // 540, so an LTR cutout with left 700 pads and one with left 400 doesn't.
                        if (area.top == 0 && area.bottom > 0) {
                            consumed = true;
                            if (ContextExtensions.isRtl(view.getContext())) {
                                if (area.right < view.getContext().getResources().getDisplayMetrics().widthPixels / 2) {
                                    cancelButton.setPadding(
                                            cutout.getSafeInsetLeft() + margin,
                                            cutout.getSafeInsetTop() + margin,
                                            cutout.getSafeInsetRight() + margin,
                                            margin
                                    );
                                }
                            } else if (area.left > view.getContext().getResources().getDisplayMetrics().widthPixels / 2) {
                                cancelButton.setPadding(
                                        cutout.getSafeInsetLeft() + margin,
                                        cutout.getSafeInsetTop() + margin,
                                        cutout.getSafeInsetRight() + margin,
                                        margin
                                );
                            }
                        }
                    }
                    // With no top cutout, the padding is applied anyway, so only a top cutout on
                    // the opposite side leaves the padding unchanged.
                    if (!consumed) {
                        cancelButton.setPadding(
                                cutout.getSafeInsetLeft() + margin,
                                cutout.getSafeInsetTop() + margin,
                                cutout.getSafeInsetRight() + margin,
                                margin
                        );
                    }
                }
            }
            // Returned unconsumed, so the rest of the view tree still receives the insets.
            return insets;
        }
    }
}
