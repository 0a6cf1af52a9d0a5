/*
 * Wraps two unrelated callbacks in one Function1 type. The constructor that is called fixes kind,
 * and invoke branches on it. Kind 0 posts an AnswerDisplayRunnable to the chat activity's main
 * handler, built from the received result, the session and the index. Kind 1 toggles whether a
 * folder item is selected, through the holder's item callback.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import model.FolderItem
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderEntityHolder
import app.airesult.AIResultData
import app.actions.ChatSession

class ChatViewClickHandler : Function1<Any?, Any?> {
    val kind: Int
    val data: Any?
    val context: Any?
    val index: Int

    /**
     * For kind 0, the index and session are kept so invoke can pass them to the runnable it
     * builds.
     */
    constructor(index: Int, data: ChatSession, context: AIChatActivity) {
        this.kind = 0
        this.context = context
        this.data = data
        this.index = index
    }

    constructor(context: FolderEntityHolder, index: Int, data: FolderItem) {
        this.kind = 1
        this.context = context
        this.index = index
        this.data = data
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val answer = arg as AIResultData
                val activity = context as AIChatActivity
                // Display is posted through the handler, so it runs later on that handler's thread
                // and not inside invoke.
                activity.mainHandler2.post(
                    AnswerDisplayRunnable(
                        activity,
                        answer,
                        data as ChatSession,
                        index
                    )
                )
            }
            else -> {
                val callback = (context as FolderEntityHolder).itemCallback
                val item = data as FolderItem
                // The new selection state is the opposite of the current one, so a selected item
                // is reported as deselected and the reverse, together with its index.
                callback.onSelectChanged(index, item, !callback.isSelected(item))
            }
        }
        return Unit
    }
}
