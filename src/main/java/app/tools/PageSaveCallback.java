/*
 * A one-argument callback whose behaviour is fixed by the constructor that built it. The
 * (fragment, session) form sets kind 0, which only tells the fragment that the item changed. The
 * (session, fragment) form sets kind 1, which records the boolean as the finished flag, posts a
 * RefreshRunnable of kind 2 and updates the item state.
 */
package app.tools;

import app.actions.ChatSession;

public final class PageSaveCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ChatSession page;

    public final ChatFragment host;

    public PageSaveCallback(ChatFragment chatFragment, ChatSession c) {
        this.kind = 0;
        this.host = chatFragment;
        this.page = c;
    }

    /**
     * Argument order alone selects kind 1; PendingAction builds the callback this way.
     */
    public PageSaveCallback(ChatSession c, ChatFragment chatFragment) {
        this.kind = 1;
        this.page = c;
        this.host = chatFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind){
            case 0:{
                ((Boolean)p1).booleanValue();
                this.host.onItemUpdated(this.page);
                return kotlin.Unit.INSTANCE;
            }
            default:
                boolean b = ((Boolean) p1).booleanValue();
                this.page.isFinished = b;

                ChatFragment chatFragment = this.host;
                // RefreshRunnable kind 2 only re-adds the session to the queue and sends no
                // finished notification.
                chatFragment.handler.post(new RefreshRunnable(chatFragment, this.page, 2));

                ChatFragment.updateItemState(this.page, this.host);

                return kotlin.Unit.INSTANCE;
        }
    }

}
