package app.ui;

import android.view.View;

/**
 * Two seconds into a long password job (PasswordDialog's loading, kind 0) the dialog grows: its
 * form fades out, and {@link ExpandAnimationListener} then fades the progress card in and gives the
 * dialog the card's height.
 */
public final class ExpandDialogTask implements Runnable {
    public final PasswordDialog dialog;
    public final int kind;

    public ExpandDialogTask(PasswordDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        PasswordDialog d = this.dialog;
        if (!d.isShowing() || d.contentContainer == null || d.cardContainer == null) {
            return;
        }
        d.animating = true;
        d.cardContainer.setAlpha(0.0f);
        d.cardContainer.setVisibility(View.VISIBLE);
        d.contentContainer.animate().alpha(0.0f).setDuration(500L)
                .setListener(new ExpandAnimationListener(d)).start();
    }
}
