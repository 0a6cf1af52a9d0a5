package dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.dialog.Cancelable;
import pdf.pdfreader.viewer.editor.free.R;

/**
 * Asks whether a file leaves the recent list (the old search screen's rows): confirming runs the
 * screen's step ({@link Cancelable#prepare()}), cancelling gives it up ({@link Cancelable#cancel()}).
 */
public final class RecentDialog extends BaseDialog {
    /** The screen's answer to the two buttons. */
    public Cancelable cancelable;

    public RecentDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void bindViews() {
        ((TextView) getContentView().findViewById(R.id.title_view3)).setText(R.string.remove_from_recent);
        TextView cancelView = getContentView().findViewById(R.id.cancel_view);
        cancelView.setText(R.string.cancel);
        TextView confirmView = getContentView().findViewById(R.id.confirm_view);
        confirmView.setText(R.string.ok);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable != null) {
                    cancelable.cancel();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable != null) {
                    cancelable.prepare();
                }
                dismiss();
            }
        });
    }
}
