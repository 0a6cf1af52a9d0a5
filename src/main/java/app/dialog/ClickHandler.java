/*
 * Click listener whose behavior is picked by an integer code fixed at construction. Code 3 opens
 * an InfoDialog and code 4 a ShareInfoDialog, each built from the clicked view's context. Codes 0
 * and 2 only read a static field into a local, and code 1 and any other value do nothing.
 */
package app.dialog;

import android.view.View;

import app.dialogs2.InfoDialog;
import app.ui.ShareInfoDialog;

import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity;
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 3 and 4 are the only values that show a dialog.
     */
    public final int action;

    public ClickHandler(int action) {
        this.action = action;
    }

    private final void handleClick(View it) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = BaseReaderDialog.DEFAULT_FLAGS;
                break;
            case 1:
                break;
            case 2:
                Word2PDFConvertActivity.Launcher launcher2 = Word2PDFConvertActivity.launcher;
                break;
            case 3:
                new InfoDialog(view.getContext()).show();
                break;
            case 4:
                new ShareInfoDialog(view.getContext(), 0).show();
                break;
            default:
                break;
        }
    }
}
