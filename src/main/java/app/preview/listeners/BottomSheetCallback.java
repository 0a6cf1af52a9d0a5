/*
 * Reacts to state changes of the annotate bottom sheet. On expansion it shows the activity's
 * overlay and, once per restoreSheetPending request, refreshes the sheet's selection. On dismissal
 * it hides the overlay and hands control to the activity's onSheetClosed.
 */
package app.preview.listeners;

import android.view.View;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.BaseBottomSheetView;

// --- Bottom sheet callback ---
public final class BottomSheetCallback implements BaseBottomSheetView.SheetStateListener {
	public final ReaderPreviewActivity activity;

	public BottomSheetCallback(ReaderPreviewActivity a) {
		activity = a;
	}

	@Override public void onExpanded() {
		ReaderPreviewActivity a = activity;
		View overlay = a.sheetOverlay;
		if (overlay != null) overlay.setVisibility(View.VISIBLE);
		if (a.restoreSheetPending) {
			// The flag is cleared before the refresh, so later expansions do not repeat it.
			// annotateSheet is expected to be non-null at this point.
			a.restoreSheetPending = false;
			a.annotateSheet.refreshSelection();
		}
	}

	@Override public void onDismiss() {
		ReaderPreviewActivity a = activity;
		View overlay = a.sheetOverlay;
		if (overlay != null) overlay.setVisibility(View.GONE);
		a.onSheetClosed();
	}
}
