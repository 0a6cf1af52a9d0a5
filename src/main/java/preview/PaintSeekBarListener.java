package preview;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import paint.PaintSettings;

/** The ink width bar: the width (pixels, at least 1) becomes the ink's and its preview dot follows. */
public final class PaintSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final ReaderPreviewActivity activity;

    public PaintSeekBarListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int width = Math.max(1, progress);
        activity.inkWidth = width;
        PaintSettings.Holder.INSTANCE.width = width;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.paintPreview.getLayoutParams();
        params.width = width;
        params.height = width;
        activity.paintPreview.setLayoutParams(params);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.paintPreviewLayout.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.paintPreviewLayout.setVisibility(android.view.View.GONE);
    }
}
