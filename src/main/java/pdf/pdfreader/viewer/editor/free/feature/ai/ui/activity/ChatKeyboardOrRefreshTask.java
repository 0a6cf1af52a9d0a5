/*
 * Runnable that does one of two UI jobs on AIChatActivity, chosen by type. Type 0 opens the soft
 * keyboard on the ask-question input, and any other value redraws the whole chat list. Each branch
 * checks the activity's state first, and does nothing if a view or adapter is missing.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AskQuestionBinding;

import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AskQuestionView;
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ChatKeyboardOrRefreshTask implements Runnable {
    public final int type;
    public final AIChatActivity activity;

    public ChatKeyboardOrRefreshTask(AIChatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AIChatActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    AIChatActivity.Companion companion = AIChatActivity.Companion;
                    // The keyboard is requested only while the activity is not finished. The view
                    // and its binding can each be null, and either null means nothing happens.
                    if (!ActivityExtensions.isFinished(activity)) {
                        AskQuestionView view = activity.askQuestionView;
                        if (view != null) {
                            AskQuestionBinding binding = view.binding;
                            if (binding != null) {
                                WindowExtKt.showSoftInput((EditText) binding.editText);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    AIChatActivity.Companion companion = AIChatActivity.Companion;
                    // This branch checks isActive, which differs from the keyboard branch's check.
                    // notifyDataSetChanged makes the adapter rebind every visible row rather than
                    // a single item.
                    if (ActivityExtensions.isActive(activity)) {
                        RecyclerView.Adapter adapter = activity.chatAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
        }
    }
}
