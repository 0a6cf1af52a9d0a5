/*
 * Adapts a two-argument Kotlin callback to the fragment: it unboxes the index and text, passes
 * them with its fixed session to onTypingProgress and returns Unit. A null index argument throws
 * on unboxing.
 */
package app.tools;

import app.actions.ChatSession;

public final class TextChangeCallback implements kotlin.jvm.functions.Function2 {
    public final ChatFragment host;

    public final ChatSession page;

    public TextChangeCallback(ChatFragment chatFragment, ChatSession c) {
        this.host = chatFragment;
        this.page = c;
    }

    @Override
    public final Object invoke(Object position, Object text) {
        int intValue = ((Integer)position).intValue();
        CharSequence newText = (CharSequence)text;

        this.host.onTypingProgress(this.page, intValue, newText);

        return kotlin.Unit.INSTANCE;
    }

}
