/*
 * A progress callback for a typing job. Each call takes a count and a text, registers an
 * ApplyListener for loadedPage while awaiting page, then writes the count and text into loadedPage
 * through updateSessionText.
 */
package app.tools;

import app.actions.ChatSession;

public final class PageLoadHandler implements kotlin.jvm.functions.Function2 {
    public final DefaultTextProvider reader;
    public final ChatSession page;
    public final ChatSession loadedPage;

    /**
     * AiTypingResultCallback passes its second session as page and its first as loadedPage.
     */
    public PageLoadHandler(DefaultTextProvider reader, ChatSession page, ChatSession loadedPage) {
        this.reader = reader;
        this.page = page;
        this.loadedPage = loadedPage;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The first argument must be an Integer and the second a CharSequence, or these casts
        // throw.
        int completedCount = (int) o;
        CharSequence totalCharacters = (CharSequence) o1;
        ApplyListener listener = new ApplyListener(reader, loadedPage, 0);
        reader.awaitSession(page, listener);
        reader.updateSessionText(loadedPage, completedCount, totalCharacters);
        return kotlin.Unit.INSTANCE;
    }
}
