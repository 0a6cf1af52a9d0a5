package app.tools

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.actions.ChatSession
import app.adapter.AiChatAdapter
import app.airesult.SendQueue
import app.binding.AiChatBinding
import app.functions.ActionCallback
import app.folderlist.SelectableItemDelegate
import pdf.pdfreader.viewer.editor.free.feature.ai.vm.AIChatViewModel
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIHistoryGuideView
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AskQuestionView

/**
 * The AI chat screen: the message list (adapter) over AiChatBinding and the question bar. Messages
 * go out through AIChatViewModel, or through SendQueue for a quick tag's message. Only the members
 * that its callers (the app.* dispatchers and app.tools callbacks) use are here.
 */
class ChatFragment : Fragment() {

    @JvmField
    var binding: AiChatBinding? = null

    /** The same binding; callers name it both ways. */
    val viewBinding: AiChatBinding?
        get() = binding

    @JvmField
    var adapter: AiChatAdapter? = null

    /** The same adapter; callers name it both ways. */
    val messageAdapter: AiChatAdapter?
        get() = adapter

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The question list shown to pick from; an entry removed elsewhere is deselected here. */
    @JvmField
    var selectionDelegate: SelectableItemDelegate? = null

    /** Quick-tag events already logged, so each is logged once. */
    @JvmField
    val loggedEvents = HashSet<String>()

    @JvmField
    var remoteChatId: String? = null

    @JvmField
    var sessionCreatedTime: Long = 0L

    /** When the question bar was last filled from code. */
    @JvmField
    var lastInputTime: Long = 0L

    /** A delayed input job; a fill from code removes it so it can't overwrite the text. */
    @JvmField
    var pendingRunnable: Runnable? = null

    /** The tip popup's running animation; its dismiss (DismissHandler kinds 0 and 1) cancels it. */
    @JvmField
    var loadingAnimator: Animator? = null

    val chatViewModel: AIChatViewModel by lazy { ViewModelProvider(this)[AIChatViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = AIChatRecyclerView(context)
        val input = AskQuestionView(context)
        val mask = View(context).apply { visibility = View.GONE }
        val guideMask = View(context).apply { visibility = View.GONE }
        val guide = AIHistoryGuideView(context).apply { visibility = View.GONE }
        root.addView(list)
        root.addView(input)
        root.addView(mask)
        root.addView(guideMask)
        root.addView(guide)
        binding = AiChatBinding(root, list, input, mask, guideMask, guide)
        val chatAdapter = adapter ?: AiChatAdapter().also { adapter = it }
        list.adapter = chatAdapter
        return root
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    fun requireHostContext(): Context = requireContext()

    fun getStringRes(id: Int): String = getString(id)

    fun getFormattedString(id: Int, vararg args: Any?): String = getString(id, *args)

    /** A message is still being sent. */
    fun isBusy(): Boolean = SendQueue.isBusy

    /** No new message may start: the view is gone or the fragment left its host. */
    fun isBlocked(): Boolean = binding == null || !isAdded

    /** The fragment is in its host with its view. */
    fun isActive(): Boolean = isAdded && binding != null

    /** The fragment left its host or lost its view (RefreshRunnable and the send steps stop then). */
    fun isInvalid(): Boolean = isBlocked()

    /** The list is shown and can be scrolled. */
    fun isReady(): Boolean = binding != null && isAdded && adapter != null

    /** Readies the question bar for a message sent from elsewhere: the typed text is cleared. */
    fun prepareInput() {
        binding?.inputView?.resetInput()
    }

    /** Scrolls the list to the newest message. */
    fun onMessageAdded() {
        val count = adapter?.itemCount ?: 0
        if (count > 0) binding?.chatList?.scrollToPosition(count - 1)
    }

    /** One typing step of [session]'s answer (TextChangeCallback): its row shows [text]. */
    fun onTypingProgress(session: ChatSession, index: Int, text: CharSequence) {
        session.answer = text.toString()
        onItemUpdated(session)
    }

    /** [session] changed (PageSaveCallback kind 0): its row is drawn again. */
    fun onItemUpdated(session: ChatSession) {
        adapter?.refreshItem(session)
    }

    /** Queues [message] for sending and starts the send worker. */
    fun sendMessage(message: ChatSession) {
        SendQueue.enqueue(message)
        SendQueue.sendNext()
    }

    /**
     * Sends [session]'s question through the view model. [onSent] runs once the send ends;
     * [onResult] is told (success, whether no message id came back).
     */
    fun sendMessage(session: ChatSession, onResult: (Boolean, Boolean) -> Any?, onSent: ActionCallback) {
        chatViewModel.sendMessage(requireHostContext(), session, session.question, session.mode) { ok, messageId ->
            onSent.invoke()
            onResult(ok, messageId == null)
        }
    }

    companion object {
        /** Shows [session] in [fragment]'s list (in place of its earlier copy) and scrolls to it. */
        @JvmStatic
        fun handleSession(session: ChatSession, fragment: ChatFragment) {
            val adapter = fragment.adapter ?: return
            adapter.replaceOrAdd(session)
            fragment.onMessageAdded()
        }

        /** [session]'s finished state was set (PageSaveCallback kind 1): its row in [fragment]'s list shows it. */
        @JvmStatic
        fun updateItemState(session: ChatSession, fragment: ChatFragment) {
            fragment.onItemUpdated(session)
        }
    }
}
