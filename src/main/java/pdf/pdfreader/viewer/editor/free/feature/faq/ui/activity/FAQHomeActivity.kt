package pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FaqHomeBinding
import app.faq.ui.FaqQuestionAdapter
import views.ViewLookup
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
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

    val binding by lazy { inflateBinding() }

    /** Where the FAQ was opened from; the answers are opened with it. */
    val source by lazy { intent.getStringExtra(EXTRA_SOURCE) }

    private val questionAdapter = FaqQuestionAdapter()

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.rootLayout

    override fun initData() {
        questionAdapter.items.addAll(FaqQuestionUnit.entries)
    }

    override fun initViews() {
        val dispatcher = FaqQuestionClick(this)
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

    /**
     * Binds faq_home; a missing required child ends in an exception naming it (app.ui.ActionWrapper
     * kind 11, copied; that file stays out of the build).
     */
    private fun inflateBinding(): FaqHomeBinding {
        val view = layoutInflater.inflate(2131558450, null, false)
        var lookupId = 2131362941
        val questionList = ViewLookup.findChildViewById(2131362941, view) as androidx.recyclerview.widget.RecyclerView?
        if (questionList != null) {
          lookupId = 2131362942
          val topicList = ViewLookup.findChildViewById(2131362942, view) as androidx.recyclerview.widget.RecyclerView?
          if (topicList != null) {
            lookupId = 2131362943
            val divider = ViewLookup.findChildViewById(2131362943, view)
            if (divider != null) {
              lookupId = 2131362950
              val questionButton = ViewLookup.findChildViewById(2131362950, view) as androidx.appcompat.widget.AppCompatTextView?
              if (questionButton != null) {
                lookupId = 2131363463
                val searchIcon = ViewLookup.findChildViewById(2131363463, view) as androidx.appcompat.widget.AppCompatImageView?
                if (searchIcon != null) {
                  lookupId = 2131365203
                  if (ViewLookup.findChildViewById(2131365203, view) as android.widget.TextView? != null) {
                    return FaqHomeBinding((view as androidx.constraintlayout.widget.ConstraintLayout), questionList, topicList, divider, questionButton, searchIcon)
                  }
                }
              }
            }
          }
        }
        val resourceName = view.resources.getResourceName(lookupId)
        throw NullPointerException(i_2.k("", "") + resourceName)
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

/** A tap on a question of the list opens it (kind 1 of the AI screens' activity callback, copied). */
private class FaqQuestionClick(val target: FAQHomeActivity) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
                val number = (p1 as Number).toInt()
                val question = p2 as FaqQuestionUnit
                target.openQuestion(number)
                return Unit
    }
}
