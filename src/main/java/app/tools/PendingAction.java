/*
 * A deferred follow-up for a chat session after a send attempt, and it does its work only while
 * the host fragment is valid. Kind 0 resets the queue status. It then removes the optional
 * session, or switches to the pending page with display type 201 when offline, or pins the
 * optional session, copies the pending page's uuid into its title and re-sends it. Any other kind
 * clears the shared flag and enqueues a PageSaveCallback. It then marks the pending page 203 or
 * 201 by the empty-answer flag, refreshes it, places it in the adapter, drops the optional session
 * and scrolls the list to its index.
 */
package app.tools;

import app.actions.ChatSession;
import app.adapter.AiChatAdapter;
import app.airesult.SendQueue.SendQueueOps;
import app.binding.AiChatBinding;
import app.scan.convert.ScanActionTask;
import app.state2.BooleanLiveFlags;
import net.ixrino.NetworkUtils;

import android.view.View;

public final class PendingAction implements Runnable {
    public final int kind;
    public final ChatFragment host;

    public final boolean flag;

    public final ChatSession pendingPage;

    public final ChatSession page;

    /**
     * Every use of page (c2) is null-checked, while pendingPage is used without a check and must
     * not be null.
     */
    public PendingAction(ChatFragment chatFragment, boolean bl, ChatSession aiChatAdapter$c, ChatSession c2, int kind) {
        this.kind = kind;
        this.host = chatFragment;
        this.flag = bl;
        this.pendingPage = aiChatAdapter$c;
        this.page = c2;
    }

    @Override
    public final void run() {
        // The locals do not match their fields: flag holds the optional session from page,
        // emptyAnswer holds the boolean, and page holds pendingPage.
        ChatSession flag = this.page;
        boolean emptyAnswer = this.flag;
        ChatSession page = this.pendingPage;
        ChatFragment host = this.host;

        if (kind == 0) {
            if (host.isInvalid()) {
                return;
            }
            SendQueueOps.notifyStatus(false, true);
            if (emptyAnswer) {
                if (flag != null) {
                    SendQueueOps.remove(flag);
                }
            } else if (!NetworkUtils.isNetworkAvailable(host.l())) {
                page.displayType = 201;
                if (flag != null) {
                    SendQueueOps.remove(flag);
                }
                SendQueueOps.sendWithFlag(page, true);
            } else if (flag != null) {
                flag.pinned = true;
                // The title is set to the pending page's uuid, the key that ImportResultCallback
                // passes to the adapter's findItemById.
                flag.title = page.uuid;
                SendQueueOps.sendWithFlag(flag, true);
            }
        } else if (host.isInvalid()) {
            return;
        } else {
            BooleanLiveFlags.setFlag(false);
            SendQueueOps.enqueue(false, null, new PageSaveCallback(page, host), 5);
            SendQueueOps.notifyStatus(false, true);
            if (emptyAnswer) {
                // 203 is used when the empty-answer flag is set and 201 otherwise, the same 201
                // used by the offline path of kind 0.
                page.displayType = 203;
            } else {
                page.displayType = 201;
            }
            AiChatAdapter aiChatAdapter = host.adapter;
            if (aiChatAdapter != null) {
                aiChatAdapter.refreshItem(page);
            }
            AiChatAdapter aiChatAdapter2 = host.adapter;
            Number index = null;
            if (aiChatAdapter2 != null) {
                // replaceOrAdd gives the position as a Number. A null adapter leaves index null,
                // and scrolling is then skipped.
                index = aiChatAdapter2.replaceOrAdd(page);
            }
            if (flag != null) {
                SendQueueOps.remove(flag);
            }
            if (index != null) {
                int finalIndex = index.intValue();
                AiChatBinding binding = host.binding;
                if (binding != null) {
                    View recycler = binding.chatList;
                    // The scroll task is posted to the list view rather than run here, carrying
                    // the index found above and kind 3.
                    recycler.post(new ScanActionTask(host, recycler, finalIndex, 3));
                }
            }
        }
    }

}
