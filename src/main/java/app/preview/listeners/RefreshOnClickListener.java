/*
 * Logs an event against the application context, then asks the activity to reload its document
 * with reloadDocument(false, true).
 */
package app.preview.listeners;

import android.view.View;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import app.analytics.EventLogger;

public final class RefreshOnClickListener implements View.OnClickListener {
	public final ReaderPreviewActivity activity;

	public RefreshOnClickListener(ReaderPreviewActivity target) {
		activity = target;
	}

	@Override
	public void onClick(View v) {
		EventLogger.logEvent(ReaderPdfApplication.getAppContext(), kotlin.collections.i_2.k("IGQXXzxlN3Q=", "bhAsHORs"), kotlin.collections.i_2.k("IGVIdAphCGo-cwx6NV8WbD1jaw==", "e44dgB1E"));
		activity.reloadDocument(false, true);
	}
}
