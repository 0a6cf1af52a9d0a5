/*
 * Forwards a tap to another target chosen by kind: kinds 0 and 1 replay it as a click on an
 * ImageView, and any other kind opens the rename dialog of a ReaderPreviewActivity.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class ImageClickHandler extends ViewClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    /**
     * The callback must be the type its kind expects, since each branch casts it; a mismatch
     * throws ClassCastException on the first click.
     */
    public ImageClickHandler(KeyEvent.Callback callback, int i) {
        super();
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onViewClick(View view) {
        switch (this.kind) {
            case 0:
                ((ImageView)this.target).performClick();
                return;
            case 1:
                ((ImageView)this.target).performClick();
                return;
            default:
                ExecutorService executorService = ReaderPreviewActivity.executor;
                ((ReaderPreviewActivity)this.target).openRenameDialog();
        }
    }
}
