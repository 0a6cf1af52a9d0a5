package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import java.io.File
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.actions.ChatSession
import app.adapter.AiChatAdapter
import app.airesult.AIResultData
import app.airesult.SendQueue
import net.ixrino.NetworkUtils
import databinding.ChatFragmentBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIFileInfo
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import pdf.pdfreader.viewer.editor.free.feature.ai.vm.AIChatViewModel
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AskQuestionView
import app.billing.ProductInfo
import app.ads2.ToastHelper

/**
 * The AI chat screen: the questions asked about the files it was started with and their answers,
 * a list above the question bar. Sending goes through AIChatViewModel and the SendQueue; the
 * helpers of this package (ChatMessageCallback, ChatStateHandler, ChatResponseHandler ...) drive
 * the list through the members below.
 */
class AIChatActivity : AISimpleSubscriptionActivity() {

    /** Start arguments and the static updates its helpers post; Java reads it as LAUNCHER too. */
    object ChatLauncher {
        const val EXTRA_QUICK_TAG = "quick_tag"
        const val EXTRA_FILES = "files"
        const val EXTRA_FROM = "from"

        @JvmStatic
        fun start(activity: Activity, quickTag: AIQuickTag?, files: List<PdfPreviewEntity?>, requestCode: Int, from: String?) {
            val intent = Intent(activity, AIChatActivity::class.java)
                .putExtra(EXTRA_QUICK_TAG, quickTag)
                .putExtra(EXTRA_FILES, ArrayList(files.filterNotNull()))
                .putExtra(EXTRA_FROM, from)
            activity.startActivityForResult(intent, requestCode)
        }

        /** Stores the upload status on the session and hands it to the queue's listener (the open chat). */
        @JvmStatic
        fun updateSendStatus(status: Int, session: ChatSession) {
            session.fileStatus = status
            SendQueue.SendQueueOps.sendData(session)
        }

        @JvmStatic
        fun markStatus(status: Int, session: ChatSession) = updateSendStatus(status, session)

        /** No network yet: the session waits (504) and is tried again. */
        @JvmStatic
        fun markWaiting(session: ChatSession) = updateSendStatus(504, session)

        /** The session's files are loading (501, the status a new session starts with). */
        @JvmStatic
        fun setLoadingState(session: ChatSession) {
            session.fileStatus = 501
        }

        @JvmStatic
        fun submitChat(activity: AIChatActivity, session: ChatSession) {
            activity.chatAdapter?.refreshItem(session)
            activity.askQuestion(session)
        }

        @JvmStatic
        fun finishTyping(activity: AIChatActivity, session: ChatSession?) {
            if (session == null) return
            session.isFinished = true
            activity.updateSession(session, true)
        }

        @JvmStatic
        fun refreshMessage(activity: AIChatActivity, session: ChatSession) {
            activity.chatAdapter?.refreshItem(session)
        }
    }

    companion object {
        @JvmField
        val LAUNCHER = ChatLauncher

        @JvmStatic
        fun start(activity: Activity, quickTag: AIQuickTag?, files: List<PdfPreviewEntity?>, requestCode: Int, from: String?) =
            ChatLauncher.start(activity, quickTag, files, requestCode, from)

        @JvmStatic
        fun updateSendStatus(status: Int, session: ChatSession) = ChatLauncher.updateSendStatus(status, session)

        @JvmStatic
        fun markStatus(status: Int, session: ChatSession) = ChatLauncher.markStatus(status, session)

        @JvmStatic
        fun markWaiting(session: ChatSession) = ChatLauncher.markWaiting(session)

        @JvmStatic
        fun setLoadingState(session: ChatSession) = ChatLauncher.setLoadingState(session)

        @JvmStatic
        fun submitChat(activity: AIChatActivity, session: ChatSession) = ChatLauncher.submitChat(activity, session)

        @JvmStatic
        fun finishTyping(activity: AIChatActivity, session: ChatSession?) = ChatLauncher.finishTyping(activity, session)

        @JvmStatic
        fun refreshMessage(activity: AIChatActivity, session: ChatSession) = ChatLauncher.refreshMessage(activity, session)
    }

    @JvmField var binding: ChatFragmentBinding? = null
    @JvmField var chatAdapter: AiChatAdapter? = null
    @JvmField var chatRecyclerView: AIChatRecyclerView? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var askQuestionView: AskQuestionView? = null
    @JvmField var overlayView: View? = null
    @JvmField var actionButton: View? = null
    @JvmField var historyGuideMask: View? = null
    @JvmField var historyGuideView: View? = null
    @JvmField var guideContainer: View? = null
    @JvmField var popupAnchorView: View? = null
    @JvmField var popupWindow: PopupWindow? = null
    @JvmField var fadeAnimator: android.animation.Animator? = null

    /** What the loading-state messages of mainHandler2 carry; a late one marks the upload failed. */
    @JvmField val loadingStateCode = 1001
    @JvmField val MSG_SCROLL_IDLE = 1002
    @JvmField var scrollState = 0

    @JvmField val mainHandler2: Handler = Handler(Looper.getMainLooper(), ChatMessageHandler(this))
    @JvmField val mainHandler: Handler = mainHandler2
    @JvmField val uiHandler: Handler = mainHandler2
    @JvmField var keyboardStateRunnable: Runnable? = null
    @JvmField var pendingTask: Runnable? = null
    @JvmField var minKeyboardOffset = 0

    @JvmField var isSingleFile = true
    @JvmField var activeChatId = 0L
    @JvmField var lastTimestamp = 0L
    @JvmField var lastSession: ChatSession? = null
    @JvmField var lastQuestion: String? = null
    @JvmField var currentChatInfo: ChatSession? = null
    @JvmField var focusedPosition = -1
    @JvmField var pendingLogType = 0
    @JvmField var pageSource: String = ""
    @JvmField var quickTag: AIQuickTag? = null
    @JvmField val pendingQuestionIds = HashSet<Int>()
    /** Quick-tag types already reported as clicked. */
    @JvmField val pendingAnswerIds = HashSet<Int>()

    val source: String
        get() = pageSource

    /** The message list, for posting work after its layout. */
    val chatList: View
        get() = recyclerView ?: window.decorView

    @get:JvmName("chatViewModel")
    private val viewModel: AIChatViewModel by lazy { ViewModelProvider(this)[AIChatViewModel::class.java] }

    fun getViewModel(): AIChatViewModel = viewModel

    override fun getLayoutResId() = 0

    override fun initViews() {
        val b = ChatFragmentBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        chatRecyclerView = b.chatRecyclerView
        recyclerView = b.chatRecyclerView
        askQuestionView = b.askQuestionView
        guideContainer = b.guideContainer
        popupAnchorView = b.popupAnchorView
        actionButton = b.askQuestionView.getIvUploadView()
        val adapter = AiChatAdapter()
        adapter.onFeedbackClick = { position, session -> ChatMessageCallback(this, 0).invoke(position, session) }
        chatAdapter = adapter
        b.chatRecyclerView.adapter = adapter
        b.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) mainHandler2.sendEmptyMessage(MSG_SCROLL_IDLE)
            }
        })
        actionButton?.setOnClickListener {
            val text = b.askQuestionView.editContentView.text?.toString().orEmpty()
            if (text.isNotBlank()) {
                b.askQuestionView.resetInput()
                sendTextQuestion(text, 0, true)
            }
        }
    }

    override fun initData() {
        quickTag = intent.getSerializableExtra(ChatLauncher.EXTRA_QUICK_TAG) as AIQuickTag?
        pageSource = intent.getStringExtra(ChatLauncher.EXTRA_FROM) ?: ""
        @Suppress("UNCHECKED_CAST")
        val files = intent.getSerializableExtra(ChatLauncher.EXTRA_FILES) as ArrayList<PdfPreviewEntity>?
        isSingleFile = (files?.size ?: 0) <= 1
        // The files asked about: one session holds them (lastSession), each question takes its files.
        if (!files.isNullOrEmpty()) {
            val session = ChatSession()
            session.docPath = files.joinToString(",") { it.path }
            session.fileInfos = files.map { AIFileInfo(File(it.path).name, it.path, fileSize = File(it.path).length()) }
            lastSession = session
        }
    }

    override fun initLayout() {}

    override fun onProductsLoaded(productInfo: ProductInfo) {}

    override fun showMessage(text: String, isSuccess: Boolean) {
        ToastHelper.showShortToast(this, text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initViews()
        // The files' row comes first; onUploadFinished refreshes it once they are up.
        lastSession?.let { chatAdapter?.replaceOrAdd(it); uploadFilesThenSend(it) }
    }

    override fun onDestroy() {
        mainHandler2.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
        super.onDestroy()
    }

    /** Shows the no-network message; true when it was shown (and the action should stop). */
    fun showOfflineError(): Boolean {
        if (NetworkUtils.isNetworkAvailable(this)) return false
        ToastHelper.showShortToast(this, getString(R.string.error_no_network))
        return true
    }

    /** A new answer row for the question [session]: the same files, role 101, no text yet. */
    fun cloneChatInfo(session: ChatSession): ChatSession {
        val copy = ChatSession()
        copy.docPath = session.docPath
        copy.fileInfos = session.fileInfos
        copy.createdTime = System.currentTimeMillis()
        copy.role = 101
        copy.question = session.question
        copy.displayType = 202
        return copy
    }

    /** Adds the question and its answer row, then asks the view model. */
    fun sendTextQuestion(text: String?, hType: Int, fromInput: Boolean) {
        if (text.isNullOrBlank()) return
        val question = ChatSession()
        question.role = 100
        question.question = text
        question.docPath = lastSession?.docPath
        question.fileInfos = lastSession?.fileInfos
        lastQuestion = text
        chatAdapter?.replaceOrAdd(question)
        sendQuestion(question, hType)
        if (fromInput) scrollToBottom()
    }

    @JvmOverloads
    fun sendQuestion(session: ChatSession, hType: Int = 0) {
        val answer = cloneChatInfo(session)
        val position = chatAdapter?.replaceOrAdd(answer) ?: 0
        viewModel.sendMessage(this, session, session.question, hType) { success, messageId ->
            if (!success || messageId == null) {
                mainHandler2.post { if (!isFinishing) markAnswerStopped(answer) }
            } else {
                showAnswer(answer, position, messageId)
            }
        }
    }

    /** Fetches the answer to the sent question [messageId] and shows it on [answer], the row at [position]. */
    fun showAnswer(answer: ChatSession, position: Int, messageId: String) {
        viewModel.queryResult(this, isSingleFile, messageId) { result ->
            mainHandler2.post(AnswerDisplayRunnable(this, result, answer, position))
        }
    }

    /** Asks the question of [session] again (or the one before an answer row). */
    fun askQuestion(session: ChatSession) {
        sendQuestion(session)
    }

    fun retryAnswer(position: Int, session: ChatSession) {
        val items = chatAdapter?.items ?: return
        val question = items.getOrNull(position - 1) ?: session
        askQuestion(question)
    }

    /** The answer of [session] stopped (cancelled or failed): it is shown as finished. */
    fun markAnswerStopped(session: ChatSession) {
        session.isFinished = true
        chatAdapter?.refreshItem(session)
    }

    /** Remembers the message the answer belongs to and whether it stays pinned. */
    fun updateMessageState(key: Any?, pinned: Boolean) {
        currentChatInfo = chatAdapter?.items?.firstOrNull { it.uuid == key?.toString() } ?: currentChatInfo
    }

    /** Shows the answer text of [result] on [session]; [onShown] is told once the row is updated. */
    fun applyAnswerResponse(session: ChatSession, result: AIResultData, onShown: (() -> Unit)?) {
        session.answer = result.answerMsg
        chatAdapter?.replaceOrAdd(session)
        onShown?.invoke()
    }

    /** The typing of the answer at [index] ended: the row is final and the list follows it. */
    fun finishAnswer(session: ChatSession, index: Int, onFinished: (() -> Unit)?) {
        session.isFinished = true
        if (index >= 0) chatAdapter?.notifyItemChanged(index)
        scrollToBottom()
        onFinished?.invoke()
    }

    fun uploadFilesThenSend(session: ChatSession) {
        viewModel.uploadFiles(this, isSingleFile, session.fileInfos, session.tokenCount.toLong(), ChatStateHandler(0, session, this))
    }

    /** A finished upload of the chat's files is reported to the open tracker (ChatStateHandler). */
    @JvmField var reportUpload = true

    /** The files went up with no question waiting: the upload row shows done and the list follows it. */
    fun notifyAnswerStart() {
        onUploadFinished()
        scrollToBottom()
    }

    fun onUploadFinished() {
        lastSession?.let { chatAdapter?.refreshItem(it) }
    }

    fun onTyping(session: ChatSession, index: Int, text: CharSequence) {
        session.answer = text.toString()
        val position = chatAdapter?.items?.indexOf(session) ?: -1
        if (position >= 0) chatAdapter?.notifyItemChanged(position)
    }

    /** Hands [callback] the time of [previous] (now when there is none). */
    fun queryTimestamp(previous: ChatSession?, callback: Function1<Any?, Any?>) {
        val time = previous?.createdTime?.takeIf { it > 0 } ?: System.currentTimeMillis()
        callback.invoke(time)
    }

    fun updateSession(session: ChatSession, finished: Boolean) {
        if (finished) session.isFinished = true
        chatAdapter?.replaceOrAdd(session)
    }

    fun refreshSession(session: ChatSession?) {
        if (session != null) chatAdapter?.refreshItem(session)
    }

    fun scrollToBottom() {
        val count = chatAdapter?.itemCount ?: 0
        if (count > 0) recyclerView?.scrollToPosition(count - 1)
    }

    fun showHistoryGuide() {
        historyGuideMask?.visibility = View.VISIBLE
        historyGuideView?.visibility = View.VISIBLE
    }

    fun dismissPopup() {
        popupWindow?.dismiss()
        popupAnchorView?.visibility = View.GONE
    }

    /** Hides the keyboard and the popup before a click on the action button goes on. */
    fun prepareClick() {
        dismissPopup()
        askQuestionView?.editContentView?.clearFocus()
    }

    fun handleBack() {
        viewModel.cancelSend()
        viewModel.cancelUpload()
        finish()
    }
}
