package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import pdf.pdfreader.viewer.editor.free.R;

/**
 * The debug page's sample dialog (its dialog launcher's first entry): a message with a confirm
 * button, a second button and a close icon. Confirm and the second button tell [listener] and
 * close it (ConfirmClickListener, SecondaryClickListener); the icon only closes it
 * (ActionClickListener5 1). A set message is also logged on those clicks.
 */
public final class DebugInfoDialog extends AppCompatDialog {

    /** The two answers of the dialog. */
    public interface Listener {
        void onConfirm();

        void onSecondary();
    }

    public Listener listener;
    public String message;

    public DebugInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_debug_info);
        TextView messageView = findViewById(R.id.debug_info_message);
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        findViewById(R.id.debug_info_confirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.debug_info_secondary).setOnClickListener(new SecondaryClickListener(this));
        findViewById(R.id.debug_info_close).setOnClickListener(new ActionClickListener5(this, 1));
    }
}
