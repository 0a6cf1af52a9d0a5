package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2;

/** A page of the adjust screen in crop mode (item_image_crop): the crop view over its placeholder. */
public final class ItemImageCropBinding implements ViewBinding {
    public final FrameLayout root;
    public final View placeholderView;
    public final CropImageView2 cropView;
    public final View statusView;

    private ItemImageCropBinding(FrameLayout root) {
        this.root = root;
        this.placeholderView = root.findViewById(R.id.crop_placeholder);
        this.cropView = root.findViewById(R.id.crop_page_view);
        this.statusView = root.findViewById(R.id.crop_status);
    }

    public static ItemImageCropBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ItemImageCropBinding((FrameLayout) inflater.inflate(R.layout.item_image_crop, parent, false));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
