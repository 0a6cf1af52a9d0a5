package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity;

public final class AIChatClickListener extends ViewClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public AIChatClickListener(final KeyEvent.Callback target, final int mode) {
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
                final AIChatActivity activity = (AIChatActivity) this.target;
                activity.prepareClick();
                final View button = activity.actionButton;
                if (button != null) {
                    button.performClick();
                }
                break;
            }
        }
    }
}
