package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** The capture mode list of the camera's auto-capture tips (layout_camera_mode_tips). */
public final class TipsBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView modeList;

    private TipsBinding(FrameLayout root) {
        this.root = root;
        this.modeList = root.findViewById(R.id.camera_mode_list);
    }

    public static TipsBinding inflate(LayoutInflater inflater) {
        return new TipsBinding((FrameLayout) inflater.inflate(R.layout.layout_camera_mode_tips, null, false));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
