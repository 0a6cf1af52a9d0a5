package pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FaqHomeBinding
import app.faq.ui.FaqQuestionAdapter
import app.ui.ActionWrapper
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ActivityActionDispatcher
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqQuestionUnit
import app.analytics.EventLogger
import app.ads2.IntentUtils
import app.pdfreader.bridge.ReaderCallbacks
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity

/**
 * The FAQ's first screen: the list of questions (a tap opens its answer, FAQDetailActivity) and
 * the button that leads to the feedback screen.
 */
class FAQHomeActivity : BasePdfActivity() {

    val binding by lazy { ActionWrapper(this, 11).invoke() as FaqHomeBinding }

    /** Where the FAQ was opened from; the answers are opened with it. */
    val source by lazy { intent.getStringExtra(EXTRA_SOURCE) }

    private val questionAdapter = FaqQuestionAdapter()

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.rootLayout

    override fun initData() {
        questionAdapter.items.addAll(FaqQuestionUnit.entries)
    }

    override fun initViews() {
        val dispatcher = ActivityActionDispatcher(this, 1)
        questionAdapter.onItemClick = { position, question -> dispatcher.invoke(position, question) }
        binding.questionList.layoutManager = LinearLayoutManager(this)
        binding.questionList.adapter = questionAdapter
        binding.questionButton.setOnClickListener { itemView ->
            // The question button opens the feedback screen, logged (app.ui.ActionHandler kind 14,
            // copied; that file stays out of the build).
            val eventName = ReaderCallbacks.checkAndConcat("", "", itemView, "", "")
            val eventValue = i_2.k("", "")
            EventLogger.sendEvent(this, eventName, eventValue)
            val intent = Intent(this, ReaderFeedbackActivity::class.java)
            intent.putExtra(i_2.k("", ""), i_2.k("", ""))
            IntentUtils.startActivity(this, intent)
        }
    }

    /** Opens the answer of the question at [index] of the list. */
    fun openQuestion(index: Int) {
        val question = FaqQuestionUnit.entries.getOrNull(index) ?: return
        FAQDetailActivity.start(this, question.name, source)
    }

    companion object {
        const val EXTRA_SOURCE = "faq_source"

        fun start(context: Context, source: String?) {
            context.startActivity(Intent(context, FAQHomeActivity::class.java).putExtra(EXTRA_SOURCE, source))
        }
    }
}
