/*
 * A callback that refreshes its session on the reader each time it is invoked. The argument's long
 * value is read and discarded. All three kind branches make the same refreshSession call, so kind
 * has no effect.
 */
package app.tools;

import app.actions.ChatSession;

public final class ReloadPageCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ChatSession session;
    public final DefaultTextProvider reader;

    /**
     * The parameter named reader2 is the ChatSession kept in session.
     */
    public ReloadPageCallback(DefaultTextProvider reader, ChatSession reader2, int kind) {
        this.kind = kind;
        this.reader = reader;
        this.session = reader2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        ((Number) obj).longValue();
        switch (i) {
            case 0:
                {
                    DefaultTextProvider.refreshSession(session, reader);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    DefaultTextProvider.refreshSession(session, reader);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    DefaultTextProvider.refreshSession(session, reader);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
