/*
 * A three-argument callback. When the first boolean is true, it applies the passed session against
 * the bound one at once. Otherwise it posts a SelectionAdapter in mode 0 carrying the second
 * boolean.
 */
package app.tools;

import app.actions.ChatSession;

public final class ThreeArgHandler implements kotlin.jvm.functions.Function3 {
    public final DefaultTextProvider reader;
    public final ChatSession page;

    public ThreeArgHandler(DefaultTextProvider reader, ChatSession page) {
        this.reader = reader;
        this.page = page;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        boolean arg1 = (boolean) o;
        boolean arg2 = (boolean) o1;
        // This local shadows the field, so this.page is the bound session and page is the
        // argument.
        ChatSession page = (ChatSession) o2;

        if (arg1) {
            reader.applySession(this.page, page);
        } else {
            reader.mainHandler.post(new SelectionAdapter(reader, arg2, this.page, page, 0));
        }

        return kotlin.Unit.INSTANCE;
    }
}
