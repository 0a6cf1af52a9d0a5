package app.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.collections.i_2;

import app.ads2.ViewClickListener;
import app.analytics.EventLogger;

public final class ActionClickListener5 extends ViewClickListener {
    public final KeyEvent.Callback target;
    public final int mode;

    public ActionClickListener5(final KeyEvent.Callback target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onViewClick(final View view) {
        switch (this.mode) {
            case 0: {
                ((ImageView) this.target).performClick();
                break;
            }
            default: {
                final DebugInfoDialog dialog = (DebugInfoDialog) this.target;
                dialog.dismiss();
                if (!TextUtils.isEmpty((CharSequence) dialog.message)) {
                    EventLogger.logEvent(dialog.getContext(), i_2.k("", ""), i_2.k("", ""));
                    break;
                }
                break;
            }
        }
    }
}
