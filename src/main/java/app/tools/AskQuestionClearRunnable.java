/*
 * A runnable with two modes chosen by kind. Mode 0 clears the ask-question input of a chat
 * binding, but only while the provider's view is active. Any other kind hands a result to a
 * one-shot holder and throws if a result was already delivered.
 */
package app.tools;

import android.widget.TextView;

import app.binding.AiChatBinding;

import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AskQuestionView;

public final class AskQuestionClearRunnable implements Runnable {
    public final int kind;
    public final Object value;
    public final Object owner;

    /**
     * The argument named models is stored as owner and allSections as value. In mode 0, owner must
     * be a DefaultTextProvider and value an AiChatBinding, or the casts throw.
     */
    public AskQuestionClearRunnable(int kind, Object models, Object allSections) {
        this.kind = kind;
        this.owner = models;
        this.value = allSections;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (((DefaultTextProvider) owner).isViewActive()) {
                    AskQuestionView askQuestionView = ((AiChatBinding) value).askQuestionView;
                    // With a null inputState nothing is cleared. Once the state exists, resetInput
                    // runs even when there is no edit view to blank.
                    if (askQuestionView.inputState != null) {
                        TextView editContentView = askQuestionView.getEditContentView();
                        if (editContentView != null) {
                            editContentView.setText("");
                        }
                        askQuestionView.resetInput();
                    }
                    return;
                }
                return;
            default:
                t6.o_2 provider = (t6.o_2) owner;
                S6.b result = (S6.b) value;
                S6.a_2.a_3 holder;
                // b must still hold the sentinel d. Any other value means a result was already
                // supplied, so a second call throws instead of overwriting it.
                if (provider.b != t6.o_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                } else {
                    // The pending holder is read and cleared, and the result stored, together
                    // under the provider's lock.
                    synchronized(provider) {
                        holder = provider.a;
                        provider.a = null;
                        provider.b = result;
                    }

                    // This runs after the lock is released, so the holder's code runs without
                    // holding the provider's monitor.
                    holder.o(result);
                    return;
                }
        }
    }
}
