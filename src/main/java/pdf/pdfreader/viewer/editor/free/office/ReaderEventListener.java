/*
 * Single listener object the reader registers for touch, rotation and ad-dialog callbacks, each
 * forwarding to the shared OfficeReaderActivity. Rotation changes are logged with the current
 * preview entity and closing flag. A ready dialog is dismissed, the toolbar flag is set, an event
 * is logged and any open subscription screen is closed. Touch-down events reset the activity's
 * idle timer.
 */
package pdf.pdfreader.viewer.editor.free.office;

import android.app.Dialog;
import android.view.MotionEvent;

import ads.AdDialog;
import app.ads4.AdLoadGate;
import app.callback.ReaderUtils;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity;
import pdf.pdfreader.viewer.editor.free.fnbridge.SubscriptionBridge;
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver;
import touch.TouchEventListener;
import app.ads2.AnalyticsLogger;

public final class ReaderEventListener implements TouchEventListener, RotationObserver.OnRotationChangedListener, AdDialog.DialogCallback {
    public final OfficeReaderActivity activity;

    public ReaderEventListener(OfficeReaderActivity officeReaderActivity) {
        this.activity = officeReaderActivity;
    }

    @Override
    public void onRotationChanged(boolean z) {
        OfficeReaderActivity officeReaderActivity = this.activity;
        AnalyticsLogger.logPreviewEvent(officeReaderActivity, officeReaderActivity.previewEntity2, z, officeReaderActivity.isClosing2);
    }

    @Override
    public void onDialogReady(Dialog dialog) {
        // The dialog is dismissed only if it is currently showing, so a dialog that is already
        // hidden is left alone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        OfficeReaderActivity officeReaderActivity = this.activity;
        String str = OfficeReaderActivity.LOG_TAG;
        // The toolbar flag is set before the event is logged and before the subscription screen is
        // closed.
        officeReaderActivity.isToolbarVisible = true;
        y9.c_2 lazyValue = AdLoadGate.lazyValue;
        AdLoadGate.logEvent(officeReaderActivity, kotlin.collections.i_2.k("CHUgdA==", "xkyIvVOH"), false);
        AISimpleSubscriptionActivity aISimpleSubscriptionActivity = ReaderUtils.aiSubscriptionActivity;
        // ReaderUtils holds at most one subscription activity; it is cast to SubscriptionBridge
        // and closed only when present.
        if (aISimpleSubscriptionActivity != null) {
            SubscriptionBridge bridge = (SubscriptionBridge) aISimpleSubscriptionActivity;
            bridge.close();
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        String str = OfficeReaderActivity.LOG_TAG;
        // getActionMasked() == 0 is MotionEvent.ACTION_DOWN, so only the start of a gesture resets
        // the timer; moves, ups and null events are ignored.
        if (motionEvent != null && motionEvent.getActionMasked() == 0) {
            this.activity.resetIdleTimer();
        }
    }
}
