package preview;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import settings.SettingsManager;
import ui.DensityUtil;

/** The eraser size bar: the size (dp) is kept in the settings and its preview circle follows. */
public final class EraserSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final ReaderPreviewActivity activity;

    public EraserSeekBarListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int size = Math.max(1, progress);
        SettingsManager.get(activity).setEraserSize(size);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.eraserPreview.getLayoutParams();
        params.width = DensityUtil.dp2px(activity, size);
        params.height = DensityUtil.dp2px(activity, size);
        activity.eraserPreview.setLayoutParams(params);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.eraserPreviewLayout.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.eraserPreviewLayout.setVisibility(android.view.View.GONE);
    }
}
