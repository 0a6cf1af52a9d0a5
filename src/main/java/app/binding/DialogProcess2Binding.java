package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderRoundProgressBar;

/** The views of the round progress dialog (dialog_process2): close button, progress ring and its text. */
public final class DialogProcess2Binding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView close;
    public final ReaderRoundProgressBar holder;
    public final TextView extra;

    public DialogProcess2Binding(ConstraintLayout rootView, ImageView close, ReaderRoundProgressBar holder, TextView extra) {
        this.rootView = rootView;
        this.close = close;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
