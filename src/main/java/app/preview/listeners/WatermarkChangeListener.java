/*
 * Forwards one watermark setting from the adjust sheet to the reader view. changeType picks the
 * argument that is used: 0 for color, 1 for alpha, 2 for size, 3 for space and 4 for rotate. The
 * other arguments are ignored, and any other changeType does nothing. A setter is called only when
 * the new value differs from the one in the current WatermarkInfo. For example, changeType 2 with
 * size 14 while the font size is already 14 makes no call.
 */
package app.preview.listeners;

import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.WatermarkInfo;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.WatermarkAdjustBottomSheetView;

// --- Watermark Adjust Listener ---
public final class WatermarkChangeListener implements WatermarkAdjustBottomSheetView.WatermarkAdjustListener {
	public final ReaderPreviewActivity activity;

	public WatermarkChangeListener(ReaderPreviewActivity a) {
		activity = a;
	}

	// changeType selects which of the values was changed
	@Override public void applyWatermarkValue(int value, int alpha, int size, int space, int rotate, int changeType) {
		ReaderPreviewActivity a = activity;
		PDFReaderView pdfView = a.readerView;
		// With no reader view or no watermark info, the change is dropped.
		if (pdfView == null) return;
		WatermarkInfo info = pdfView.getWatermarkInfo();
		if (info == null) return;
		if (changeType == 0) {
			// The setter is called on a.readerView, the same view that pdfView captured above.
			if (info.getWatermarkColor() != value) a.readerView.setWatermarkColor(value);
		} else if (changeType == 1) {
			if (info.getWatermarkAlpha() != alpha) a.readerView.setWatermarkAlpha(alpha);
		} else if (changeType == 2) {
			if (info.getWatermarkFontSize() != size) a.readerView.setWatermarkSize(size);
		} else if (changeType == 3) {
			if (info.getWatermarkSpace() != space) a.readerView.setWatermarkSpace(space);
		} else if (changeType == 4) {
			if (info.getWatermarkRotate() != rotate) a.readerView.setWatermarkRotate(rotate);
		}
	}
}
