package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.Pdf2WordConvertBottomView;

/** The compress result sheet (dialog_compress_result): its buttons, an extra row and the bottom view. */
public final class CompressResultBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView openButton;
    @NonNull public final TextView pagesButton;
    @NonNull public final TextView splitButton;
    @NonNull public final TextView smallerButton;
    @NonNull public final TextView mediumButton;
    @NonNull public final View extraView;
    @NonNull public final Pdf2WordConvertBottomView bottomView;

    private CompressResultBinding(@NonNull LinearLayout root) {
        this.root = root;
        openButton = root.findViewById(R.id.compress_result_open);
        pagesButton = root.findViewById(R.id.compress_result_pages);
        splitButton = root.findViewById(R.id.compress_result_split);
        smallerButton = root.findViewById(R.id.compress_result_smaller);
        mediumButton = root.findViewById(R.id.compress_result_medium);
        extraView = root.findViewById(R.id.compress_result_extra);
        bottomView = root.findViewById(R.id.compress_result_bottom);
    }

    @NonNull
    public static CompressResultBinding bind(@NonNull View view) {
        return new CompressResultBinding((LinearLayout) view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
