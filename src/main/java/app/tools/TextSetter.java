/*
 * A runnable with two jobs, chosen by constructor argument order. The (fragment, text) form sets
 * kind 0: when the fragment is active and its input field exists, it records the input time,
 * cancels the pending runnable, locks soft input for the activity, forces the keyboard open and
 * fills the field with the text, with the caret at the end. The (text, fragment) form sets kind 1:
 * it prepares the text, using an empty string for null, and submits it through the fragment,
 * printing any exception instead of throwing it.
 */
package app.tools;

import android.widget.EditText;

import app.binding.AiChatBinding;
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.SoftInputLocker;
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;

public final class TextSetter implements Runnable {
    public final int kind;

    public final String text;

    public final ChatFragment host;

    public TextSetter(String string, ChatFragment chatFragment) {
        this.kind = 1;
        this.text = string;
        this.host = chatFragment;
    }

    public TextSetter(ChatFragment chatFragment, String string) {
        this.kind = 0;
        this.host = chatFragment;
        this.text = string;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ChatFragment chatFragment = this.host;
                if (chatFragment.isActive()) {
                    AiChatBinding aiChatBinding = chatFragment.binding;
                    if (aiChatBinding != null) {
                        EditText editText = aiChatBinding.inputView.getEditContentView();
                        if (editText != null) {
                            chatFragment.lastInputTime = System.currentTimeMillis();
                            // pendingRunnable is removed first, so a task posted earlier cannot
                            // run after the text is set here.
                            chatFragment.handler.removeCallbacks(chatFragment.pendingRunnable);
                            androidx.fragment.app.l activity = chatFragment.j();
                            SoftInputLocker.factory.getInstance().lock(activity);
                            ViewExtensions.forceShowKeyboard(editText);
                            editText.setText((CharSequence)this.text);
                            CharSequence charSequence = editText.getText();
                            if (charSequence != null) {
                                // This puts the caret at the end; for example, a 12-character text
                                // gives a selection at 12.
                                editText.setSelection(charSequence.length());
                            }
                        }
                    }
                }
                return;
            }
            default: {
                ChatFragment chatFragment = this.host;
                String string = this.text;
                try {
                    String string2 = string != null ? string.toString() : null;
                    // Both null cases fall back to an empty string, so submitText never receives
                    // null.
                    if (string2 == null || (string2 = kotlin.text.p_2.g0(string2).toString()) == null) {
                        string2 = "";
                    }
                    ChatFragment.submitText(string2, chatFragment);
                }
                catch (Exception exception) {
                    // A failure while preparing or submitting is printed and swallowed, and the
                    // runnable returns normally.
                    exception.printStackTrace();
                }
                return;
            }
        }

    }


}
