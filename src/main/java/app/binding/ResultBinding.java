package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import pdf.pdfreader.viewer.editor.free.R;

/** The views of the OCR result page (fragment_ocr_result). */
public final class ResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View topBar;
    public final TextView textView;
    public final TextView countText;
    public final ViewPager2 viewPager;
    public final EditText resultEditText;
    public final View emptyLayout;
    public final View errorLayout;
    public final TextView errorText;
    public final View tipView;
    public final View bottomBar;
    public final View copyButton;
    public final View exportButton;

    private ResultBinding(ConstraintLayout root) {
        this.root = root;
        topBar = root.findViewById(R.id.ocr_top_bar);
        textView = root.findViewById(R.id.ocr_title);
        countText = root.findViewById(R.id.ocr_count);
        viewPager = root.findViewById(R.id.ocr_pages);
        resultEditText = root.findViewById(R.id.ocr_text);
        emptyLayout = root.findViewById(R.id.ocr_empty);
        errorLayout = root.findViewById(R.id.ocr_error);
        errorText = root.findViewById(R.id.ocr_error_text);
        tipView = root.findViewById(R.id.ocr_tip);
        bottomBar = root.findViewById(R.id.ocr_bottom_bar);
        copyButton = root.findViewById(R.id.ocr_copy);
        exportButton = root.findViewById(R.id.ocr_export);
    }

    public static ResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.fragment_ocr_result, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return new ResultBinding((ConstraintLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
