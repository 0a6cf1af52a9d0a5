/*
 * Bottom bar widget for the PDF to Word flow: it inflates its layout, binds its children by hand
 * and wires taps. A tap on the action row opens a DismissiblePrompt, the close icon logs an
 * analytics event chosen by eventSource, and the convert row hides the whole bar.
 * checkPendingState combines the SetupConsentHelper notice flags with the one-shot clickFeedback
 * flag set through setClickFeedback, then either restores the content group or disables the action
 * controls. The prompt kept in dialog is also set by StateChangeListener and is acted on when the
 * view leaves the window.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import app.analytics.EventLogger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import callback.ActionCallback
import app.consent.DismissiblePrompt
import databinding.Pdf2WordConvertBottomBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.BaseBindingFrameLayout
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import status.SetupConsentHelper
import app.dialogs2.InfoDialog
import androidx.viewbinding.ViewBindings

class Pdf2WordConvertBottomView : BaseBindingFrameLayout<Pdf2WordConvertBottomBinding> {

  private var clickFeedback = false
  var eventSource: String? = null
  var onCloseEnquiry: ActionCallback<Unit>? = null
  var dialog: DismissiblePrompt? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) :
    super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    super(context, attrs, defStyleAttr)

  override fun inflateBinding(from: LayoutInflater): Pdf2WordConvertBottomBinding {
    // Inflated with attachToRoot false and then added by hand, so the binding's root is the
    // inflated ConstraintLayout, a child of this FrameLayout, rather than this view.
    val view = from.inflate(2131558820, this, false)
    addView(view)
    // Tracks the child being looked up so a missing one is reported by its resource name.
    var id = 2131362886
    // Each failed lookup leaves the run block with id still set to the missing child, so the
    // exception below can name it; the return inside the block is the only normal exit.
    run bind@{
      val contentGroup = ViewBindings.findChildViewById<View>(view, 2131362886) as Group? ?: return@bind
      id = 2131362887
      val hintIcon = ViewBindings.findChildViewById<View>(view, 2131362887) as AppCompatImageView? ?: return@bind
      id = 2131362888
      val convertLayout = ViewBindings.findChildViewById<View>(view, 2131362888) as LinearLayout? ?: return@bind
      id = 2131362889
      val progressGroup = ViewBindings.findChildViewById<View>(view, 2131362889) as Group? ?: return@bind
      id = 2131362890
      val closeIcon = ViewBindings.findChildViewById<View>(view, 2131362890) as AppCompatImageView? ?: return@bind
      id = 2131362891
      // These two children are checked for presence only and are not passed to the binding.
      ViewBindings.findChildViewById<View>(view, 2131362891) as AppCompatImageView? ?: return@bind
      id = 2131362892
      ViewBindings.findChildViewById<View>(view, 2131362892) as AppCompatImageView? ?: return@bind
      id = 2131362893
      val statusIcon = ViewBindings.findChildViewById<View>(view, 2131362893) as AppCompatImageView? ?: return@bind
      id = 2131362894
      val actionLayout = ViewBindings.findChildViewById<View>(view, 2131362894) as LinearLayout? ?: return@bind
      // The inflated root is passed twice to the binding constructor, once as its root and once as
      // rootContainer.
      val rootContainer = view as ConstraintLayout
      id = 2131362896
      val titleView = ViewBindings.findChildViewById<View>(view, 2131362896) as TextView? ?: return@bind
      id = 2131362897
      val actionTextView = ViewBindings.findChildViewById<View>(view, 2131362897) as AppCompatTextView? ?: return@bind
      id = 2131362898
      ViewBindings.findChildViewById<View>(view, 2131362898) as AppCompatTextView? ?: return@bind
      id = 2131362899
      val enquiryTitleView = ViewBindings.findChildViewById<View>(view, 2131362899) as TextView? ?: return@bind
      return Pdf2WordConvertBottomBinding(
        rootContainer, contentGroup, hintIcon, convertLayout, progressGroup,
        closeIcon, statusIcon, actionLayout, rootContainer, titleView, actionTextView, enquiryTitleView
      )
    }
    // Reached only when one of the lookups above found no view.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException(i_2.k("", "") + resourceName)
  }

  override fun initViews(context: Context) {
    val viewBinding = binding ?: return
    with(viewBinding) {
      // One formatted string takes another string resource as its argument; appending the empty
      // string makes the result a non-null String for the title.
      val serviceName = resources?.getString(2131953660, resources?.getString(2131953144))
      val title = serviceName + ""
      titleView.text = title
      actionLayout.setOnViewClick {
        val prompt = DismissiblePrompt()
        // Each tap replaces the stored prompt, so onDetachedFromWindow only ever acts on the
        // latest one.
        dialog = prompt
        // A link shown on its own, outside the home chain, on a tap: its switch is on, and
        // canShow shows its popup (unless popups are blocked).
        prompt.enabled = true
        prompt.canShow(context)
      }
      closeIcon.setOnViewClick { openEventSource() }
      // visibility here belongs to this bottom view, so a tap on the convert row hides the entire
      // bar.
      convertLayout.setOnViewClick { visibility = View.GONE }
    }
  }

  /**
   * The checks run in a fixed order. If the bar is not visible, or neither flag is set, feedback
   * is dropped. Example: the bar is visible, pendingNotice is true and noticeSkipped is false, so
   * InfoDialog is shown and pendingNotice is cleared; with clickFeedback false the content is then
   * restored. Every path ends with clickFeedback false, so one setClickFeedback(true) affects only
   * one check.
   */
  fun checkPendingState() {
    if (visibility != View.VISIBLE) {
      clickFeedback = false
      return
    }
    if (!SetupConsentHelper.pendingNotice && !SetupConsentHelper.noticeSkipped) {
      clickFeedback = false
      return
    }
    // The info dialog appears only for a pending notice that was not skipped. Exceptions from
    // showing it are swallowed so that the state updates below still run.
    if (SetupConsentHelper.pendingNotice && !SetupConsentHelper.noticeSkipped) {
      try {
        rootView?.context?.let { InfoDialog(it).show() }
      } catch (_: Exception) {
      }
    }
    // Cleared here so the notice dialog is not shown again until pendingNotice is set elsewhere.
    SetupConsentHelper.pendingNotice = false
    if (!clickFeedback) {
      showContent()
      clickFeedback = false
      return
    }
    // With feedback pending, the status icon is swapped and the action row, its text and the
    // convert row are disabled. The content and progress groups are left as they are.
    clickFeedback = false
    binding?.apply {
      statusIcon.setImageResource(2131232490)
      actionLayout.isEnabled = false
      hintIcon.visibility = View.GONE
      actionTextView.isEnabled = false
      convertLayout.isEnabled = false
    }
  }

  /**
   * Does nothing for a null or empty source. A source equal to the fixed value logs a plain event,
   * and any other source is logged as the event's value.
   */
  fun openEventSource() {
    val source = eventSource
    if (source.isNullOrEmpty()) return
    if (eventSource == i_2.k("", "")) {
      EventLogger.logEvent(context, i_2.k("", ""), i_2.k("", ""))
    } else {
      EventLogger.logEventValue(context, i_2.k("", ""), i_2.k("", ""), eventSource, false)
    }
  }

  fun showContent() {
    val viewBinding = binding ?: return
    viewBinding.contentGroup.visibility = View.VISIBLE
    viewBinding.progressGroup.visibility = View.GONE
  }

  fun setClickFeedback(clickFeedback: Boolean) {
    this.clickFeedback = clickFeedback
  }

  fun setEnquiryTitle(title: String?) {
    binding?.enquiryTitleView?.text = title
  }

  /**
   * The cast holds because the inflater built the root's params from this FrameLayout. Reassigning
   * layoutParams makes the new margin take effect.
   */
  fun setRootMarginBottom(bottomMargin: Int) {
    val root = binding?.rootContainer ?: return
    val params = root.layoutParams as FrameLayout.LayoutParams
    params.bottomMargin = bottomMargin
    root.layoutParams = params
  }

  /**
   * Acts on the stored prompt only if one was created and it reports isAllowed.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    val d = dialog
    if (d != null && d.isAllowed()) {
      dialog?.invokeAction()
    }
  }
}
