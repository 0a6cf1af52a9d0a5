/*
 * When clicked, runs the activity's pendingAction if one is set, and otherwise does nothing.
 */
package app.preview.listeners;

import android.view.View;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/**
 * Runs the activity's pending action, if any, on click.
 */
public final class CallbackClickListener implements View.OnClickListener {
	public final ReaderPreviewActivity activity;

	public CallbackClickListener(ReaderPreviewActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		if (activity.pendingAction != null) {
			activity.pendingAction.call();
		}
	}
}
