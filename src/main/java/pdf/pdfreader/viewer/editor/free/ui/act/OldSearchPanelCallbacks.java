/*
 * Ties a panel's lifecycle to the old search screen's loading indicator. onStart schedules loading
 * on the activity, and onFinish dismisses its loading dialog.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import app.panel.PanelCallbackBase;

public final class OldSearchPanelCallbacks extends PanelCallbackBase {
    public final ReaderOldSearchActivity activity;

    @Override
    public final void onFinish() {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onStart() {
        this.activity.scheduleLoading();
    }

    public OldSearchPanelCallbacks(ReaderOldSearchActivity readerOldSearchActivity) {
        super(0);
        this.activity = readerOldSearchActivity;
    }
}
