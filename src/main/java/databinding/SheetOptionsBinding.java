package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the options sheet (bottomsheet_dialog_options and its landscape form): its confirm and cancel buttons. */
public final class SheetOptionsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView confirmButton;
    @NonNull public final TextView cancelButton;

    public SheetOptionsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SheetOptionsBinding bind(@NonNull View root) {
        return new SheetOptionsBinding((LinearLayout) root, root.findViewById(R.id.confirm_button),
                root.findViewById(R.id.cancel_button));
    }
}
