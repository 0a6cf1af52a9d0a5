/*
 * Handles the two boolean results of a send for one chat session in a ChatFragment. On true, the
 * session is unpinned and resubmitted with a ToolsResultCallback. On false, the queue status is
 * reset and the session is removed if the second flag marks an empty answer. Otherwise the adapter
 * item found by the session's title is used if its role is 101: the session is re-sent pinned when
 * online, or replaced by that item with display type 201 and step 2 when offline.
 */
package app.tools;

import app.actions.ChatSession;
import app.adapter.AiChatAdapter;
import app.airesult.SendQueue.SendQueueOps;
import net.ixrino.NetworkUtils;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsResultCallback;

public final class ImportResultCallback implements kotlin.jvm.functions.Function2 {
    public final ChatSession target;

    public final ChatSession page;

    public final int position;

    public final ChatFragment host;

    /**
     * The constructor puts its first argument into page and its last into target, an order that
     * differs from the field declarations.
     */
    public ImportResultCallback(ChatSession aiChatAdapter$c, ChatFragment chatFragment, int n, ChatSession c2) {
        this.page = aiChatAdapter$c;
        this.host = chatFragment;
        this.position = n;
        this.target = c2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        boolean bl = ((Boolean)p0).booleanValue();
        boolean emptyAnswer = ((Boolean)p1).booleanValue();

        ChatSession chatSession = this.page;
        ChatFragment host = this.host;
        if (bl) {
            // Pinned is cleared before resubmitting, so the retried session starts unpinned.
            chatSession.pinned = false;
            ToolsResultCallback submitCallback = new ToolsResultCallback(1, this.target, this.host, chatSession);
            host.resubmit(chatSession, this.position, submitCallback);
        } else {
            SendQueueOps.notifyStatus((boolean)false, (boolean)true);
            if (emptyAnswer) {
                SendQueueOps.remove(chatSession);
            } else {
                AiChatAdapter aiChatAdapter = host.adapter;
                ChatSession lastAnswer = null;
                if (aiChatAdapter != null) {
                    // The lookup key is the session's title. A null adapter or no match leaves
                    // lastAnswer null, and then nothing more happens.
                    lastAnswer = aiChatAdapter.findItemById(chatSession.title);
                }
                ChatSession aiChatAdapter$c = lastAnswer;
                // Only an item with role 101 is acted on; any other role leaves the queue as it is
                // after the status notification.
                if (aiChatAdapter$c != null && aiChatAdapter$c.role == 101) {
                    if (NetworkUtils.isNetworkAvailable(host.l())) {
                        chatSession.pinned = true;
                        SendQueueOps.sendWithFlag(chatSession, (boolean)true);
                    } else {
                        SendQueueOps.remove(chatSession);
                        aiChatAdapter$c.displayType = 201;
                        aiChatAdapter$c.stepIndex = 2;
                        SendQueueOps.sendWithFlag(aiChatAdapter$c, (boolean)true);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
