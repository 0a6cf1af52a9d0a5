/*
 * Receives typing progress as an index and text, forwards it to the fragment, then reloads the
 * chat item just before this callback's position. Kind 0 reloads with a ClickDispatcher and any
 * other kind with a ReloadPageCallback of kind 2; otherwise the two branches are identical.
 * LoadCallback passes this object to TypingJobManager.start.
 */
package app.tools;

import app.actions.ChatSession;
import app.adapter.AiChatAdapter;
import app.files.adapter.ClickDispatcher;

import java.util.ArrayList;

public final class InsertCallback implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public final ChatFragment host;
    public final ChatSession page;
    public final int position;

    /**
     * The kind picks the reload callback in invoke. LoadCallback passes 0 or 1, and any value
     * other than 0 takes the default branch.
     */
    public InsertCallback(ChatFragment chatFragment, ChatSession c, int n, int kind) {
        this.kind = kind;
        this.host = chatFragment;
        this.page = c;
        this.position = n;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int a1 =this.kind;
        int intValue = ((Integer)p0).intValue();
        CharSequence newText = (CharSequence)p1;

        switch (a1) {
            case 0: {
                ChatFragment host = this.host;
                ChatSession aiChatAdapter$c = this.page;
                // Progress is forwarded first and the reload requested afterwards, so the fragment
                // receives the new text before the earlier item is reloaded.
                host.onTypingProgress(aiChatAdapter$c, intValue, newText);
                AiChatAdapter aiChatAdapter = host.adapter;
                Object dataSource = null;
                if (aiChatAdapter != null) {
                    ArrayList items = aiChatAdapter.items;
                    // getOrNull gives null for an out-of-range index, so position 0 asks for index
                    // -1 and yields null, while position 3 yields item 2. A null adapter or item
                    // list also yields null, and reloadItem receives that null.
                    dataSource = items != null ? kotlin.collections.CollectionsKt.getOrNull(items, this.position - 1) : null;
                }
                ClickDispatcher reloadPageCallback = new ClickDispatcher(10, host, aiChatAdapter$c);
                host.reloadItem((ChatSession)dataSource, reloadPageCallback);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ChatFragment host = this.host;
                ChatSession aiChatAdapter$c = this.page;
                host.onTypingProgress(aiChatAdapter$c, intValue, newText);

                AiChatAdapter aiChatAdapter = host.adapter;
                Object dataSource = null;
                if (aiChatAdapter != null) {
                    ArrayList items = aiChatAdapter.items;
                    dataSource = items != null ? kotlin.collections.CollectionsKt.getOrNull(items, this.position - 1) : null;
                }
                // Kind 2 is passed here whatever this callback's own kind is, so a kind 1
                // InsertCallback still reloads with kind 2.
                ReloadPageCallback reloadPageCallback = new ReloadPageCallback(host, aiChatAdapter$c,2);
                host.reloadItem((ChatSession)dataSource, reloadPageCallback);

                return kotlin.Unit.INSTANCE;
            }
        }


    }

}
