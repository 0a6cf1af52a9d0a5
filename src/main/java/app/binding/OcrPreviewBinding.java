package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.ocr.widget.SwipeHintView;

/** The OCR preview page (fragment_ocr_preview): the pages to read, paged sideways, the swipe hint, the back and confirm buttons. */
public final class OcrPreviewBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 viewPager;
    public final SwipeHintView swipeHintView;
    public final Button previousButton;
    public final Button confirmButton;

    private OcrPreviewBinding(FrameLayout root) {
        this.root = root;
        viewPager = root.findViewById(R.id.ocr_preview_pages);
        swipeHintView = root.findViewById(R.id.ocr_preview_swipe_hint);
        previousButton = root.findViewById(R.id.ocr_preview_previous);
        confirmButton = root.findViewById(R.id.ocr_preview_confirm);
    }

    public static OcrPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new OcrPreviewBinding((FrameLayout) inflater.inflate(R.layout.fragment_ocr_preview, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
