/*
 * Finishes adding a watermark. When the Boolean result is true, it turns off watermark drawing on
 * the reader view. In every case it then sets the watermark text and shows the completion tip with
 * the watermark icon and message.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import callback.ResultCallback;
import pdf.pdfreader.viewer.editor.free.R;

public final class WatermarkCallback implements ResultCallback {

    public final String watermarkText;
    public final ReaderPreviewActivity v;

    public WatermarkCallback(ReaderPreviewActivity outer, String watermarkText) {
        this.v = outer;
        this.watermarkText = watermarkText;
    }

    @Override
    public final void onResult(Object o) {
        // Unboxing means a null result throws NullPointerException before anything is changed.
        boolean isSuccess = (Boolean) o;
        if (isSuccess) {
            v.readerView.setNeedDrawWatermark(false);
        }
        v.readerView.setWatermarkText(watermarkText);
        v.showCompletionTip(true, R.drawable.ic_watermark_dialog, v.getString(R.string.watermark_added), true, true);
    }
}
