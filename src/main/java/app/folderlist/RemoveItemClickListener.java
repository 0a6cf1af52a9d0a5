/*
 * Removes one attachment from the feedback activity when its remove control is clicked. It then
 * recomputes the attachment limit, redraws the attachment list and updates the submit state from
 * the current input text, or from null when there is no input field.
 */
package app.folderlist;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import pdf.pdfreader.viewer.editor.free.ui.act.BaseFeedbackActivity;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final ImagePathAdapter host;
    public final int position;

    public RemoveItemClickListener(int position, ImagePathAdapter host) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BaseFeedbackActivity act = host.activityRef;
        // A position past the end of the list removes nothing, but the refresh calls below still
        // run.
        if (act.attachmentPaths.size() > position) {
            act.attachmentPaths.remove(position);
        }
        act.updateAttachmentLimit();
        if (act.attachmentRecyclerView != null) {
            RecyclerView.Adapter<?> adapter = act.attachmentRecyclerView.getAdapter();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        EditText editText = act.inputEditText;
        act.updateSubmitState(editText != null ? editText.getText() : null);
    }
}
