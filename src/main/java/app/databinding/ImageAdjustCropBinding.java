package app.databinding;

import android.view.View;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.R;

/** The scan tip over a crop page (crop_tip_text in item_image_crop): the text that steps through the crop tips. */
public final class ImageAdjustCropBinding {
    public final TextView tipText;

    public ImageAdjustCropBinding(TextView tipText) {
        this.tipText = tipText;
    }

    public static ImageAdjustCropBinding bind(View root) {
        return new ImageAdjustCropBinding((TextView) root.findViewById(R.id.crop_tip_text));
    }
}
