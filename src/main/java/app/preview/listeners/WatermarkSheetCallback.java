/*
 * Reacts to state changes of the watermark adjust sheet. On expansion, if restoreSheetPending is
 * set, it clears the flag and posts a DispatchRunnable to the color list with the position of the
 * selected color. Dismissal does nothing.
 */
package app.preview.listeners;

import app.binding.WatermarkAdjustBinding;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.BaseBottomSheetView;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.WatermarkAdjustBottomSheetView;
import app.ui.tasks.DispatchRunnable;

// --- Watermark sheet callback ---
public final class WatermarkSheetCallback implements BaseBottomSheetView.SheetStateListener {
	public final ReaderPreviewActivity activity;

	public WatermarkSheetCallback(ReaderPreviewActivity a) {
		activity = a;
	}

	@Override public void onExpanded() {
		ReaderPreviewActivity a = activity;
		if (a.restoreSheetPending) {
			// The flag is cleared even when colorAdapter is null, so a pending restore is consumed
			// without posting anything. watermarkSheet is expected to be non-null here.
			a.restoreSheetPending = false;
			WatermarkAdjustBottomSheetView sheet = a.watermarkSheet;
			if (sheet.colorAdapter != null) {
				int pos = sheet.colorAdapter.findPositionByColor(sheet.colorAdapter.selectedColor);
				WatermarkAdjustBinding c = ((WatermarkAdjustBinding) sheet.binding);
				// View.post queues the runnable on the color list's message queue, so it runs
				// after this callback returns, with the position found above and 1.
				c.colorList.post(new DispatchRunnable(sheet, pos, 1));
			}
		}
	}

	@Override public void onDismiss() {
	}

}
