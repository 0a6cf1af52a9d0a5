/*
 * A two-argument callback taking an int and a text. It awaits oldPage with a VisibilityCallback
 * bound to newPage, then writes the int and text into newPage through updateSessionText.
 */
package app.tools;

import app.actions.ChatSession;

public final class PageUpdateHandler implements kotlin.jvm.functions.Function2 {
    public final DefaultTextProvider reader;
    public final ChatSession oldPage;
    public final ChatSession newPage;

    public PageUpdateHandler(DefaultTextProvider reader, ChatSession oldPage, ChatSession newPage) {
        this.reader = reader;
        this.oldPage = oldPage;
        this.newPage = newPage;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        int result = (int) o;
        CharSequence text = (CharSequence) o1;

        // The reader-first constructor selects VisibilityCallback kind 1, which only refreshes
        // newPage when it fires.
        VisibilityCallback callback = new VisibilityCallback(reader, newPage);
        reader.awaitSession(oldPage, callback);
        reader.updateSessionText(newPage, result, text);

        return kotlin.Unit.INSTANCE;
    }
}
