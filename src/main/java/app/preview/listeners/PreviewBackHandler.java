/*
 * Drives the sign workflow from the preview. openPreviewDialog leaves edit mode and shows a
 * SignSourceDialog whose three options are the package's Function0 actions. Each of those uses
 * kind 0, which defers its work through runAfterReset. handleBack reports whether a back press was
 * consumed by the sign state.
 */
package app.preview.listeners;

import android.view.View;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignCreateView;
import app.analytics.EventLogger;
import dialogs.SignSourceDialog;

public final class PreviewBackHandler implements SignCreateView.SignCallback {
	public final ReaderPreviewActivity activity;

	public PreviewBackHandler(ReaderPreviewActivity activity) {
		this.activity = activity;
	}

	public void openPreviewDialog() {
		ReaderPreviewActivity a = activity;
		// While the activity is busy, nothing happens: no edit mode exit, no dialog and no event.
		if (a.isBusy()) {
			return;
		}
		a.exitEditMode(false, kotlin.collections.i_2.k("AmkWbBRzLmdu", "DTdzKG7T"),
				kotlin.collections.i_2.k("K2kKbgdhPGQrYz9pF2s=", "0u3bKoye"), null);
		kotlin.collections.i_2.k("O28DdD14dA==", "YLZTvkaP");
		SignSourceDialog dialog = new SignSourceDialog(a);
		// The dialog is stored on the activity before its callbacks are wired and it is shown.
		a.signSourceDialog = dialog;
		// Kind 0 of each action hands a task or observer to runAfterReset, so choosing an option
		// runs its work after the reset.
		dialog.onPrimaryOption = new ActivityAction(a, 0);
		dialog.onSecondaryOption = new TtsRulerAction(a, 0);
		dialog.onImportImage = new ActivityCoroutineAction(a, 0);
		dialog.show();
		EventLogger.logEvent(a, kotlin.collections.i_2.k("PmkBbAdzMWdu", "x6aSZEpT"),
				kotlin.collections.i_2.k("K2kKbgdhPGQrbTZuAV82aDp3", "JSkspbHg"));
	}

	/**
	 * Sign editing is checked first and exits only editing. Otherwise a visible signLayout or
	 * readOnly view is hidden. A false result leaves the back press to the caller.
	 */
	public boolean handleBack() {
		ReaderPreviewActivity a = activity;
		if (a.signEditing) {
			a.exitSignEditing();
			return true;
		}

		boolean readOnly = ((a.signLayout != null && a.signLayout.getVisibility() == View.VISIBLE) || (a.readOnly != null && a.readOnly.getVisibility() == View.VISIBLE));

		if (!readOnly) {
			return false;
		}

		a.hideSignLayouts();
		return true;
	}
}
