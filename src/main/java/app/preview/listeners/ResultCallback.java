/*
 * Handles a permission result for the preview. If granted, it logs a share-end event when the
 * document was opened externally, then opens the document with the Bundle saved at construction.
 * If denied, it finishes the preview.
 */
package app.preview.listeners;

import android.os.Bundle;

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import analytics.AppOpenTracker2;

public final class ResultCallback implements BasePdfActivity.PermissionCallback {
	public final ReaderPreviewActivity activity;
	public final Bundle args;

	public ResultCallback(ReaderPreviewActivity target, Bundle args) {
		activity = target;
		this.args = args;
	}

	@Override
	public void onResult(boolean granted) {
		ReaderPreviewActivity a = activity;
		if (granted) {
			if (a.isOpenedExternally()) {
				AppOpenTracker2.logShareEnd();
			}
			a.openDocument(args);
		} else {
			a.finishPreview();
		}
	}
}
