/*
 * A callback whose mode is fixed by constructor order. Kind 0, from (page, reader), stores a
 * boolean as the session's finished flag, posts a mode 26 TaskRunner and refreshes the session.
 * Kind 1, from (reader, page), ignores its numeric argument and only refreshes.
 */
package app.tools;

import app.actions.ChatSession;
import app.dispatch3.TaskRunner;

public final class VisibilityCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final DefaultTextProvider reader;
    public final ChatSession session;

    public VisibilityCallback(DefaultTextProvider reader, ChatSession page) {
        this.kind = 1;
        this.reader = reader;
        session = page;
    }

    public VisibilityCallback(ChatSession page, DefaultTextProvider reader) {
        this.kind = 0;
        this.session = page;
        this.reader = reader;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                boolean showMask = (boolean) obj;
                session.isFinished = showMask;
                reader.mainHandler.post(new TaskRunner(26, reader, session));
                // The refresh runs immediately, while the posted TaskRunner runs later on the main
                // handler.
                DefaultTextProvider.refreshSession(session, reader);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj).longValue();
                DefaultTextProvider.refreshSession(session, reader);
                return kotlin.Unit.INSTANCE;
        }
    }
}
