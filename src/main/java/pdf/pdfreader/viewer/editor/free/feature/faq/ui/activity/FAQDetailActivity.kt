package pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity

import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import kotlin.collections.i_2
import app.ads2.IntentUtils
import app.pdfreader.bridge.ReaderCallbacks
import app.analytics.EventLogger
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FaqDetailBinding
import app.faq.FaqItem
import app.faq.ui.FaqDetailAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewLookup
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqQuestionUnit
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.BaseViewBindingActivity
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.utils.ChooseFileContract
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The answer of one FAQ question ([faqId], a [FaqQuestionUnit] name): the answer's rows, the two
 * rating buttons, the feedback button, and a fallback view when the question is unknown. Its links
 * may import a document (the file picker) or go on to other screens (IntentionRouter).
 */
class FAQDetailActivity : BaseViewBindingActivity<FaqDetailBinding>() {
    companion object {
        @JvmField
        val COMPANION: Companion = this

        private const val EXTRA_FAQ_ID = "faq_id"
        private const val EXTRA_FAQ_TYPE = "faq_type"

        /** Opens the answer of [faqId]; [faqType] names where it was opened from (for the events). */
        @JvmStatic
        fun start(context: Context, faqId: String, faqType: String?) {
            context.startActivity(
                Intent(context, FAQDetailActivity::class.java)
                    .putExtra(EXTRA_FAQ_ID, faqId)
                    .putExtra(EXTRA_FAQ_TYPE, faqType)
            )
        }
    }

    var faqId: String? = null
    var faqType: String? = null

    /** The answer a rating was given for (FaqClickAction). */
    var ratedFaqId: String? = null

    /** 0 while the answer shows, 1 when the fallback view shows instead. */
    val loadState = MutableLiveData<Int>()

    /** The import link's file picker: the picked document opens as one sent from another app. */
    @JvmField
    val resultLauncher: ActivityResultLauncher<Boolean> =
        registerForActivityResult(ChooseFileContract()) { uri ->
            if (uri != null) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, uri).setClass(this, ReaderSplashActivity::class.java)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                )
            }
        }

    val adapter = FaqDetailAdapter(false)

    override fun setViewBinding(): FaqDetailBinding = inflateBinding()

    /**
     * Binds the FAQ answer layout; a missing required child ends in an exception naming it (copied from app.ui.LazyInitializer kind 9, which stays out of the build).
     */
    private fun inflateBinding(): FaqDetailBinding {
        // This uses the same inflate-then-bind pattern. The single TextView lookup whose
        // result is discarded still has to succeed.
        val view = this.layoutInflater.inflate(2131558449, null, false)
        var missingId = 2131362937
        run bind@{
            val answerList = ViewLookup.findChildViewById(2131362937, view) as RecyclerView? ?: return@bind
            missingId = 2131362940
            val layout = ViewLookup.findChildViewById(2131362940, view) as FrameLayout? ?: return@bind
            missingId = 2131362944
            val ivHelpful = ViewLookup.findChildViewById(2131362944, view) as AppCompatImageView? ?: return@bind
            missingId = 2131362945
            val ivAction = ViewLookup.findChildViewById(2131362945, view) as AppCompatImageView? ?: return@bind
            missingId = 2131362946
            val fallbackView = ViewLookup.findChildViewById(2131362946, view) as LinearLayout? ?: return@bind
            missingId = 2131362949
            val fallbackText = ViewLookup.findChildViewById(2131362949, view) as AppCompatTextView? ?: return@bind
            missingId = 2131362950
            val feedbackButton = ViewLookup.findChildViewById(2131362950, view) as AppCompatTextView? ?: return@bind
            missingId = 2131363463
            val backButton = ViewLookup.findChildViewById(2131363463, view) as AppCompatImageView? ?: return@bind
            missingId = 2131365203
            ViewLookup.findChildViewById(2131365203, view) as TextView? ?: return@bind
            val root = view as ConstraintLayout
            return FaqDetailBinding(root, answerList, layout, ivHelpful, ivAction, fallbackView, fallbackText, feedbackButton, backButton)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppQWhGSXE6IA==", "5f5P4720") + resourceName
        )
    }

    fun getFaqBinding(): FaqDetailBinding = binding

    override fun FragmentActivity.initData() {
        faqId = intent.getStringExtra(EXTRA_FAQ_ID)
        faqType = intent.getStringExtra(EXTRA_FAQ_TYPE)
    }

    override fun FragmentActivity.initView() {
        val activity = this@FAQDetailActivity
        adapter.importAction = FaqImportAction(activity)
        val list = binding.root.findViewById<RecyclerView>(2131362937)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        val question = FaqQuestionUnit.entries.firstOrNull { it.name == faqId }
        if (question == null) {
            onLoadFailed()
        } else {
            adapter.items.add(FaqItem.Title(getString(question.stringRes)))
            adapter.notifyDataSetChanged()
            loadState.value = 0
        }
    }

    override fun initListener() {
        loadState.observe(this) { showLoadState(it as Int) }
        // ClickDispatcher3 kind 23, copied; that dispatcher stays out of the build.
        binding.root.findViewById<View>(2131363463).setOnClickListener { finish() }
        binding.root.findViewById<View>(2131362950).setOnClickListener { item ->
            // The feedback button: ActionDispatcher3 kind 17, copied; that dispatcher stays out of the build.
            val activity = this
            EventLogger.logSimple(activity, ReaderCallbacks.checkAndConcat("", "", item, "", ""), i_2.k("", ""))
            IntentUtils.startActivity(
                activity,
                Intent(activity, ReaderFeedbackActivity::class.java).putExtra(
                    i_2.k("", ""),
                    i_2.k("", ""))
            )
        }
        binding.ivHelpful.setOnViewClick {
            // ViewActionHandler kind 18, copied; that dispatcher stays out of the build.
            val activity = this
            val categoryFlag = activity.faqId
            if (categoryFlag != null) {
                val url = activity.faqType
                if (url != null) {
                    EventLogger.logEventWithValue(
                        activity,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        url,
                        false
                    )
                }
                val helpfulView = activity.binding.ivHelpful
                activity.runAfterClick(helpfulView, FaqClickAction(activity, categoryFlag, 1))
            }
        }
        binding.ivAction.setOnViewClick {
            // ViewActionHandler4 kind 22, copied; that dispatcher stays out of the build.
            val faqId = faqId
            if (faqId != null) {
                val type = faqType
                type?.let {
                    EventLogger.logEventWithFlag(
                        this,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        type,
                        false,
                    )
                }
                val navButton = binding.ivAction
                runAfterClick(
                    navButton,
                    FaqClickAction(this, faqId, 0),
                )
            }
        }
    }

    /** The answer could not be shown: the fallback view takes its place. */
    fun onLoadFailed() {
        loadState.value = 1
    }

    /** Plays a short press animation on [view], then runs [action]. */
    fun runAfterClick(view: View, action: Runnable) {
        view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(100L).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100L).withEndAction(action).start()
        }.start()
    }

    /** 0: the answer loaded (shown, and logged); else the fallback view shows (copied from app.ui.ActionDispatcher2 kind 19, which stays out of the build). */
    private fun showLoadState(p: Int) {
        val activity = this
        if (p == 0) {
            activity.getFaqBinding().contentView.visibility = View.VISIBLE;
            activity.getFaqBinding().fallbackView.visibility = View.GONE;
            val faqId = activity.faqId
            if (faqId != null) {
                app.analytics.EventLogger.logEventWithParams(
                    activity,
                    kotlin.collections.i_2.k("", "6Rflry2K"),
                    kotlin.collections.i_2.k("", ""),
                    faqId,
                    false
                )
            }
        } else {
            activity.getFaqBinding().contentView.visibility = View.GONE;
            activity.getFaqBinding().fallbackView.visibility = View.VISIBLE;
            activity.getFaqBinding().fallbackIcon.alpha = 1f;
        }
    }
}
