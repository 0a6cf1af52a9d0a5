/*
 * Builds the shared layout for the conversion-completed screen. It inflates one layout and binds
 * its children into a PdfConvertCompletedBinding, throwing with the name of the first required
 * child id that is absent. After binding, initViews sizes the top spacer to the action bar height
 * and wires the close button. Subclasses call animateViewsIn to fade and slide chosen views into
 * place, and refreshBottomView to let the bottom view recheck its pending state while this view is
 * shown. ConvertCompletedListener defines the callbacks, typed by T, for a listener held in
 * childListener.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import app.binding.PdfConvertCompletedBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.BaseBindingFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.ui.widget.RoundRecImageView
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import app.util.PdfUtils

/**
 * Base view shown after a PDF conversion is completed, with the file cover image, texts and a bottom view.
 */
abstract class BasePdfConvertCompletedView<T : Any> : BaseBindingFrameLayout<PdfConvertCompletedBinding> {

    /**
     * Listener for result actions; its item type is the same T the subclass is declared with. Null
     * means no listener is set.
     */
    var childListener: ConvertCompletedListener<T>? = null

    /**
     * Pixel distance that views start below their final place in animateViewsIn. It is read once
     * per instance from the application's resources, not from this view's context.
     */
    @JvmField
    val slideOffset = ReaderPdfApplication.getInstance().resources.getDimensionPixelSize(R.dimen.lib_pdf_ui_convert_completed_view_slide_offset)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflates the layout without attaching it, then adds it by hand, so the inflated
     * ConstraintLayout (not this frame) becomes the binding root. Declared final so every subclass
     * shares this one layout and binding.
     */
    final override fun inflateBinding(inflater: LayoutInflater): PdfConvertCompletedBinding {
        val view = inflater.inflate(R.layout.lib_pdf_ui_pdf_convert_completed, this, false)
        addView(view)
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = 2131362528
        run {
            // Some children, such as this one, are only checked for presence and are not kept in
            // the binding.
            if (ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? == null) return@run
            missingId = 2131362770
            val lottieView = ViewBindings.findChildViewById(view, missingId) as LottieAnimationView? ?: return@run
            missingId = 2131363161
            if (ViewBindings.findChildViewById(view, missingId) as Guideline? == null) return@run
            missingId = 2131363436
            if (ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? == null) return@run
            missingId = 2131364155
            val closeImageView = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131364158
            val bottomView = ViewBindings.findChildViewById(view, missingId) as Pdf2WordConvertBottomView? ?: return@run
            missingId = 2131364159
            val iconImageView = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131364161
            val contentLayout = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131364163
            val titleTextView = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131364165
            val infoLayout = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131364166
            val nameTextView = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131364274
            val coverImageView = ViewBindings.findChildViewById(view, missingId) as RoundRecImageView? ?: return@run
            missingId = 2131364695
            val progressLayout = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131364710
            val progressView = ViewBindings.findChildViewById(view, missingId) as ProgressView? ?: return@run
            missingId = 2131365641
            val progressTextView = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131365646
            val actionTextView = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131365760
            val hintTextView = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131365432
            val statusTextView = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131365433
            if (ViewBindings.findChildViewById(view, missingId) as TextView? == null) return@run
            missingId = 2131365786
            val descTextView = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131365987
            val topSpaceView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // Reached only when all lookups succeeded; returning here leaves inflateBinding and
            // skips the throw below.
            return PdfConvertCompletedBinding(
                view as ConstraintLayout,
                lottieView, closeImageView, bottomView, iconImageView, contentLayout,
                titleTextView, infoLayout, nameTextView, coverImageView, progressLayout,
                progressView, progressTextView, actionTextView, hintTextView, statusTextView,
                descTextView, topSpaceView
            )
        }
        // Getting here means some lookup returned null, and its id is turned into a resource name
        // for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    override fun initViews(context: Context) {
        binding?.let { bindingRef ->
            bindingRef.topSpaceView.apply {
                // Assigning layoutParams back, rather than only changing height, makes the view
                // request a new layout at the action bar height.
                layoutParams = layoutParams.apply {
                    height = PdfUtils.getActionBarSize(context)
                }
            }
            bindingRef.closeImageView.setOnViewClick {
                // Tapping close hides this whole view, but only while the bottom view is visible;
                // otherwise the tap has no effect.
                if (bindingRef.bottomView.visibility == VISIBLE) {
                    visibility = GONE
                }
            }
        }
    }

    fun refreshBottomView() {
        // Skipped unless this view is VISIBLE, so the bottom view is only rechecked when it can be
        // seen.
        if (visibility == VISIBLE) {
            binding?.bottomView?.checkPendingState()
        }
    }

    /**
     * Fades in and slides up the given views in staggered order. Null entries are skipped but
     * still use up an index. Nothing happens if the binding is null.
     */
    fun animateViewsIn(vararg views: View?) {
        binding?.let { bindingRef ->
            views.forEach {
                // The start state is applied at once, so the views are drawn hidden and offset
                // until their animation begins.
                it?.apply {
                    alpha = 0f
                    translationY = slideOffset.toFloat()
                }
            }

            // Animations start on a later message loop pass. Each lasts 400 ms with a delay of 200
            // + 100 × index: for three views they start at 200, 300 and 400 ms, and the last ends
            // at 800 ms.
            post {
                views.forEachIndexed { index, view ->
                    view?.animate()
                        ?.alpha(1f)
                        ?.translationY(0f)
                        ?.setDuration(400)
                        ?.setStartDelay(200L + index * 100)
                        ?.start()
                }
            }
        }
    }

    /**
     * The last four callbacks have empty defaults, so an implementer needs to provide only the
     * first seven.
     */
    interface ConvertCompletedListener<T> {
        fun close()
        fun onShare(context: Context, item: T?)
        fun onOpen(context: Context, item: T?)
        fun onItemClick(context: Context, item: T?)
        fun onRetry()
        fun onAnimationStart()
        fun onAnimationEnd()

        /** The card's action on the result (the images converted: view them). */
        fun onData(context: Context, data: T?) {}

        /** The card's option link on the result file. */
        fun onOptionClick(context: Context, item: T?) {}

        fun onFilesReady(context: Context, files: T?) {}

        fun onFilesUpdated(context: Context, files: T?) {}
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
