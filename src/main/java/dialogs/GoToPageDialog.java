package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import pdf.pdfreader.viewer.editor.free.R;

/**
 * Asks for a page number from 1 to the page count. A number in range goes to the listener (which
 * closes the dialog); any other shows an error and the dialog stays. Cancel tells the listener.
 */
public final class GoToPageDialog extends AlertDialog {
    public interface Listener {
        void onCancel();

        void onPageSelected(int page);
    }

    public int pageCount;
    public Listener onJumpListener;
    public final EditText pageInput;

    public GoToPageDialog(Context context, int pageCount) {
        super(context);
        this.pageCount = pageCount;
        setTitle(R.string.page_number);
        pageInput = new EditText(context);
        pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pageInput.setHint(context.getString(R.string.go_to_page_hint, pageCount));
        setView(pageInput);
        setButton(BUTTON_POSITIVE, context.getString(R.string.okay), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.reader_cancel), (dialog, which) -> {
            if (onJumpListener != null) {
                onJumpListener.onCancel();
            }
        });
        setOnShowListener(dialog -> getButton(BUTTON_POSITIVE).setOnClickListener(view -> confirm()));
    }

    private void confirm() {
        int page;
        try {
            page = Integer.parseInt(pageInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1 || page > pageCount) {
            showPageError();
            return;
        }
        if (onJumpListener != null) {
            onJumpListener.onPageSelected(page);
        } else {
            dismiss();
        }
    }

    /** Takes a new page count: the range that is checked and the one the hint shows. */
    public void setPageCount(int count) {
        pageCount = count;
        pageInput.setHint(getContext().getString(R.string.go_to_page_hint, count));
    }

    public void showPageError() {
        pageInput.setError(getContext().getString(R.string.go_to_page_error, pageCount));
    }
}
