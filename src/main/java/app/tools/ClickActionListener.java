/*
 * One click listener class serves three actions chosen by kind. Kind 0 runs the reader's dismiss
 * listener, 1 calls onActionClick, and any other value calls onSecondaryClick. The reader is
 * captured at construction, so every click acts on that same provider.
 */
package app.tools;

import android.view.View;

import app.preview.listeners.DismissClickListener;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final DefaultTextProvider reader;

    public ClickActionListener(DefaultTextProvider reader, int kind) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public final void onClick(View view) {
        DefaultTextProvider reader = this.reader;
        switch (kind) {
            case 0:
                {
                    DismissClickListener listener = reader.dismissListener;
                    // When no dismiss listener is set, the click is ignored.
                    if (listener != null) {
                        listener.invoke();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    reader.onActionClick();
                    return;
                }
            // Any kind other than 0 or 1, for example 2 or -1, lands here.
            default:
                {
                    reader.onSecondaryClick();
                    return;
                }
        }
    }
}
