package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** The OCR preview screen (activity_ocr_preview): the container its fragment goes in. */
public final class ActivityOcrPreviewBinding implements ViewBinding {
    public final FrameLayout root;
    public final FragmentContainerView fragmentContainer;

    private ActivityOcrPreviewBinding(FrameLayout root) {
        this.root = root;
        this.fragmentContainer = root.findViewById(R.id.ocr_preview_container);
    }

    public static ActivityOcrPreviewBinding inflate(LayoutInflater inflater) {
        return new ActivityOcrPreviewBinding((FrameLayout) inflater.inflate(R.layout.activity_ocr_preview, null, false));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
