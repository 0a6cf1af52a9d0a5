package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.AiDatabaseHolder
import app.actions.ChatSession
import app.adapter.AiChatAdapter
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * One file's AI chats, opened from the AI history with the file's id (HistoryItemActionHandler).
 * The chats load off the main thread (ChatDao.getChatsBySession, as app.actions.FileChatCollector,
 * which stays out of the build) and show read-only in the chat list, or the empty text when there
 * are none (ViewActionHandler4 kind 16). The leading icon closes it (ActionDispatcher2 kind 15),
 * as on AIHistoryActivity.
 */
class AIHistoryDetailActivity : BasePdfActivity() {

    val adapter = AiChatAdapter(true)

    /** The file whose chats are shown; the extra HistoryItemActionHandler puts. */
    val fileId: Long get() = intent.getLongExtra(i_2.k("", ""), 0L)

    override fun getLayoutResId(): Int = R.layout.activity_ai_history_detail

    override fun initData() {}

    override fun initViews() {
        val list = findViewById<RecyclerView>(R.id.ai_record_rv)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.icon_search).setOnViewClick { finish() }
        val id = fileId
        AppExecutors.getInstance().ioExecutor.execute {
            val chats = AiDatabaseHolder.database.chatDao().getChatsBySession(id)
            runOnUiThread {
                if (!isFinishingOrDestroyed()) showChats(chats)
            }
        }
    }

    /** Shows the loaded chats, or the empty text when there are none. */
    fun showChats(chats: List<ChatSession>?) {
        adapter.items.clear()
        if (chats != null) adapter.items.addAll(chats)
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.empty_text).visibility = if (chats.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
