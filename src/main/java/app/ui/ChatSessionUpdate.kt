package app.ui

import app.actions.ChatSession
import app.functions.ActionCallback
import app.tools.ChatFragment

/**
 * Runs once a question went out: the sent session takes its earlier copy's place in the chat list
 * (copied from kind 4 of app.async's dispatch task, its only started kind; the chat fragment is
 * the text provider whose adapter it read).
 */
class ChatSessionUpdate(private val receiver: ChatFragment, private val payload: ChatSession) : ActionCallback {
    override fun invoke(): Any? {
        // It does nothing while the adapter is null.
        val aiChatAdapter = receiver.adapter
        if (aiChatAdapter != null) {
            aiChatAdapter.replaceOrAdd(payload)
        }
        return Unit
    }
}
