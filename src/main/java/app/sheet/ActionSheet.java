package app.sheet;

import android.content.Context;
import android.view.View;

import app.dialog.BaseDialog;
import kotlin.jvm.functions.Function0;
import pdf.pdfreader.viewer.editor.free.R;

/**
 * A bottom sheet of two choices for one file (the old search screen's way to images: pages as
 * images, or one long image). A choice closes the sheet and runs its action; the close button
 * (also ViewActionHandler 10) only closes it.
 */
public final class ActionSheet extends BaseDialog {
    public Function0 firstAction;
    public Function0 secondAction;

    public ActionSheet(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_action_sheet;
    }

    @Override
    public void bindViews() {
        View view = getContentView();
        view.findViewById(R.id.action_sheet_close).setOnClickListener(v -> onCloseClicked());
        view.findViewById(R.id.action_sheet_first).setOnClickListener(v -> choose(firstAction));
        view.findViewById(R.id.action_sheet_second).setOnClickListener(v -> choose(secondAction));
    }

    private void choose(Function0 action) {
        dismiss();
        if (action != null) {
            action.invoke();
        }
    }

    public void onCloseClicked() {
        dismiss();
    }
}
