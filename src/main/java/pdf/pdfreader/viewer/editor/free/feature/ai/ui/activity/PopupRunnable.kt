/*
 * Runs one of three UI jobs chosen by kind. Kind 0 and the default branch build the same guide
 * popup, for AIChatActivity and ChatFragment. Each inflates a dialog layout and turns marker text
 * in a tip string into an icon span and a clickable retry link. It then lines the arrow up with
 * the item's feedback view, places the popup above or below the ask-question view, shows it and
 * animates it. Kind 1 copies reader state from one fragment of TranslatePDFResultActivity to
 * another.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.chat.RetryAction
import app.net.NetworkUtil
import app.ui.MultiClickListener
import app.tools.ChatFragment
import app.tools.DismissHandler
import databinding.ChatFragmentBinding
import app.binding.DialogItemBinding
import kotlin.collections.i_2
import kotlin.text.p_2
import app.callbacks3.PopupDismissListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.camera.camera.PostedAction
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import text.span.CenteredImageSpan
import app.pdfreader.bridge.ReaderCallbacks

/**
 * In the popup kinds, position plus offset gives the popup's starting y on screen. In kind 1 they
 * are the indexes of the source and destination reader fragments.
 */
class PopupRunnable(val position:Int, val offset:Int, val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as AIChatActivity
                val binding = DialogItemBinding.inflate(LayoutInflater.from(activity))
                val popupView = binding.root
                // The popup is stored on the activity, fills the width and takes its height from
                // its content.
                activity.popupWindow = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setOnDismissListener(PopupDismissListener(activity, 1))
                }
                // The tip is a formatted string resource. The rest of this branch finds marker
                // substrings in it and removes them.
                val tipText = activity.getString(2131951925, i_2.k("", ""))
                // A negative markerIndex means there is no icon marker, and the plain-text branch
                // further down is used.
                val markerIndex = p_2.O(
                    tipText,
                    ReaderCallbacks.checkAndConcat(
                        "",
                        "",
                        tipText,
                        "",
                        ""
                    ),
                    0,
                    false,
                    6
                )
                // The marker becomes a single space, so the span from markerIndex to markerIndex +
                // 1 covers exactly one character. For example, a marker at 10 leaves the icon on
                // character 10.
                val textWithoutMarker = tipText.replace(i_2.k("", ""), " ", false)

                val popupLabel = binding.labelView
                if (markerIndex >= 0) {
                    val spannable = SpannableString(textWithoutMarker)
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the image span on that one character even if
                    // text is later inserted at its edges.
                    val icon = CenteredImageSpan(activity, 2131231653)
                    spannable.setSpan(icon, markerIndex, markerIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // This text is provisional. setClickableText replaces it when both link
                    // markers are found, and the fallback overwrites it with plain text that has
                    // no icon.
                    popupLabel.text = spannable

                    // Both searches start at 0. endIndex moves the end marker back by the 3
                    // characters the start marker removal takes out. For example, start 5 and end
                    // 20: removing 5..8 moves the end marker to 17, then 17..21 (4 characters) is
                    // removed, and the link covers 5..17.
                    val startMarker = p_2.O(spannable, i_2.k("", ""), 0, false, 6)
                    val endMarker = p_2.O(spannable, i_2.k("", ""), 0, false, 6)
                    val endIndex = endMarker - 3
                    // Both markers must be present, with endMarker at least 3. Otherwise no link
                    // is made.
                    if (startMarker >= 0 && endIndex >= 0) {
                        val withoutMarkers = SpannableStringBuilder(spannable)
                            .replace(startMarker, startMarker + 3, "")
                            .replace(endIndex, endMarker + 1, "")
                        // The link covers startMarker to endIndex of the text without markers and
                        // is drawn in the color resource. The lambda runs when the link is tapped.
                        AiHelper2.Companion.setClickableText(
                            popupLabel,
                            withoutMarkers,
                            startMarker,
                            endIndex,
                            ContextCompat.getColor(activity, 2131099925),
                            {
                                // The popup is dismissed even when nothing is retried (copied from app.ui.LazyInitializer kind 5, which stays out of the build).
                                activity.dismissPopup()
                                val session = activity.currentChatInfo
                                if (session != null) {
                                    // A retry needs both a current session and a focused position
                                    // that is not negative. It uses the same index that places the
                                    // arrow below.
                                    val index = activity.focusedPosition
                                    if (index >= 0) {
                                        activity.retryAnswer(index, session)
                                    }
                                }
                            }
                        )
                    } else {
                        // Only one link marker was found, so both marker strings are removed and
                        // the label shows plain text without the icon.
                        popupLabel.text = (textWithoutMarker.replace(i_2.k("", "1Niosw4c"), "", false)).replace(i_2.k("", ""), "", false)
                    }
                } else {
                    // There is no icon marker, so the remaining markers are removed and the label
                    // shows plain text.
                    popupLabel.text = (textWithoutMarker.replace(i_2.k("", ""), "", false)).replace(i_2.k("", ""), "", false)
                }

                popupView.setOnClickListener { activity.handleBack() } // ClickHandler2 kind 9, copied; that dispatcher stays out of the build.
                // The background is transparent, and the popup takes no focus and does not react
                // to outside touches, so the activity's window keeps focus.
                activity.popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                activity.popupWindow?.isOutsideTouchable = false
                activity.popupWindow?.isFocusable = false
                activity.popupWindow?.contentView?.apply {
                    // Measuring with UNSPECIFIED specs gives the content's natural height before
                    // the popup is shown.
                    measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                }
                // The arrows are lined up only when the focused position is not negative and its
                // view holder has a feedback view. Otherwise they keep their current margins.
                val popupIndex = activity.focusedPosition
                val arrowDown = binding.iconView
                val arrowUp = binding.badgeView
                if (popupIndex >= 0) {
                    val itemViewHolder =
                        activity.chatRecyclerView?.U(popupIndex)
                    val itemRootView = itemViewHolder?.itemView
                    val howToLocate =
                        itemRootView?.findViewById<View>(R.id.clHowToFeedback)
                    when {
                        howToLocate != null -> {
                            val location = IntArray(2)
                            howToLocate.getLocationInWindow(location)
                            arrowUp.layoutParams = (arrowUp.layoutParams as ConstraintLayout.LayoutParams).apply {
                                // Both arrows get the same left margin, the feedback view's x in
                                // the window minus a fixed dimension, so whichever arrow is shown
                                // points at it. For example, x 400 minus 24 gives 376.
                                leftMargin = location[0] - activity.resources.getDimensionPixelSize(2131165713)
                            }
                            arrowDown.layoutParams = (arrowDown.layoutParams as ConstraintLayout.LayoutParams).apply {
                                leftMargin = location[0] - activity.resources.getDimensionPixelSize(2131165713)
                            }
                        }
                    }
                }

                // A measured height of 0 falls back to a dimension resource, so the placement
                // maths never uses 0.
                val popupHeight =
                    if (popupView.measuredHeight == 0) activity.resources.getDimensionPixelSize(
                        2131165922
                    ) else popupView.measuredHeight
                val askQuestionLocation = IntArray(2)
                // If askQuestionView is null, the location stays 0,0, and showUp is true for any
                // yOff that is not negative.
                activity.askQuestionView?.getLocationOnScreen(askQuestionLocation)
                var yOff = position + offset
                // showUp is true when the popup at yOff would reach the top of the ask-question
                // view. For example, 1500 + 300 is 1800, which is at least 1700, so the popup
                // flips above.
                val showUp = (yOff + popupHeight >= askQuestionLocation[1])
                if (showUp) {
                    // Flipping up subtracts a gap and then the popup height. For example, 1500 -
                    // 20 - 300 gives 1180, so the popup's bottom sits above the starting point.
                    yOff -= activity.resources.getDimensionPixelSize(2131165832)
                }
                // The badge arrow is shown when the popup sits below, and the icon arrow when it
                // sits above.
                if (!showUp) {
                    arrowUp.visibility = View.VISIBLE
                    arrowDown.visibility = View.GONE
                } else {
                    arrowUp.visibility = View.GONE
                    arrowDown.visibility = View.VISIBLE
                }
                if (showUp) {
                    yOff -= popupHeight
                }
                // With Gravity.TOP and x 0 only yOff places the popup. guideContainer supplies the
                // window it attaches to.
                activity.popupWindow?.showAtLocation(
                    activity.guideContainer, Gravity.TOP, 0, yOff
                )
                activity.popupAnchorView?.visibility = View.VISIBLE

                // The animator moves the property through 0, -start, start and 0 in pixels over
                // 1.5 s at constant speed. It swings both ways and ends where it began.
                val start =
                    activity.resources.getDimensionPixelSize(2131165885).toFloat()
                activity.fadeAnimator = ObjectAnimator.ofFloat(
                    popupView,
                    i_2.k("", ""),
                    0f,
                    -start,
                    start,
                    0f
                )
                activity.fadeAnimator?.duration = 1500L
                activity.fadeAnimator?.interpolator = LinearInterpolator()
                activity.fadeAnimator?.start()
            }

            1 -> {
                val activity = target as TranslatePDFResultActivity
                // Returns at once if the activity is finishing or destroyed, so no fragment is
                // touched.
                if (ActivityExtensions.isFinishingOrDestroyed(activity)) return

                val fragment = activity.getReaderFragment(position)
                // A missing source fragment or a null state makes the rest of this branch do
                // nothing.
                val state = fragment?.getReaderState()
                state?.let { s ->
                    activity.syncScrollEnabled = false
                    activity.getReaderFragment(offset)?.applyReaderState(s)
                    activity.requireBinding().readerContainer.postDelayed(PostedAction(activity, 9), 300L)
                }
            }

            else -> {
                val activity = target as ChatFragment
                // Nothing happens unless the fragment UI is active. With a null context the popup
                // is skipped, but the chat-guide setting is still cleared.
                if (activity.isUiActive()) {
                    activity.context?.let { context ->
                        val binding = DialogItemBinding.inflate(LayoutInflater.from(context))
                        val popupView = binding.root
                        // Built the same way as in kind 0, with DismissHandler code 1 as the
                        // dismiss listener.
                        activity.popupWindow = PopupWindow(
                            popupView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setOnDismissListener(DismissHandler(activity, 1))
                        }
                        val tipText = activity.getString(2131951925, i_2.k("", ""))
                        val markerIndex = p_2.O(
                            tipText,
                            ReaderCallbacks.checkAndConcat(
                                "",
                                "",
                                tipText,
                                "",
                                ""
                            ),
                            0,
                            false,
                            6
                        )
                        // The marker handling matches kind 0: one space holds the icon, and the
                        // same 3- and 4-character removals shape the link.
                        val textWithoutMarker = tipText.replace(i_2.k("", ""), " ", false)

                        val popupLabel = binding.labelView
                        if (markerIndex >= 0) {
                            val spannable = SpannableString(textWithoutMarker)
                            val icon = CenteredImageSpan(context, 2131231653)
                            spannable.setSpan(
                                icon,
                                markerIndex,
                                markerIndex + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            popupLabel.text = spannable

                            val startMarker = p_2.O(spannable, i_2.k("", ""), 0, false, 6)
                            val endMarker = p_2.O(spannable, i_2.k("", ""), 0, false, 6)
                            val endIndex = endMarker - 3
                            if (startMarker >= 0 && endIndex >= 0) {
                                val withoutMarkers = SpannableStringBuilder(spannable)
                                    .replace(
                                        startMarker,
                                        startMarker + 3,
                                        ""
                                    )
                                    .replace(endIndex, endMarker + 1, "")
                                AiHelper2.Companion.setClickableText(
                                    popupLabel,
                                    withoutMarkers,
                                    startMarker,
                                    endIndex,
                                    ContextCompat.getColor(context, 2131099925)
                                ) {
                                    val chatFragment = activity
                                    // The menu is always dismissed first. A retry also needs a
                                    // pending message, a pendingIndex that is not negative and a
                                    // fragment that is not busy.
                                    chatFragment.dismissMenu()
                                    val message = chatFragment.pendingMessage
                                    if (message != null && chatFragment.pendingIndex >= 0 && !chatFragment.isBusy()) {
                                        // Local messages are resent straight away without checking
                                        // the network. Others are sent only when nothing is
                                        // already sending: with no connection the fragment shows a
                                        // network error, otherwise it calls sendWithRetry.
                                        if (message.isLocal) {
                                            chatFragment.resend(message, chatFragment.pendingIndex, null)
                                        } else {
                                            val i = chatFragment.pendingIndex
                                            if (!chatFragment.isSending()) {
                                                if (!NetworkUtil.isConnected(chatFragment.currentContext())) {
                                                    chatFragment.showNetworkError()
                                                } else {
                                                    // The RetryAction holds code 7, the fragment and the
                                                    // message.
                                                    chatFragment.sendWithRetry(message, i, RetryAction(7, chatFragment, message))
                                                }
                                            }
                                        }
                                    }
                                    Unit
                                }
                            } else {
                                popupLabel.text = (textWithoutMarker.replace(i_2.k("", ""), "", false)).replace(i_2.k("", ""), "", false)
                            }
                        } else {
                            popupLabel.text = textWithoutMarker.replace(i_2.k("", ""), "", false).replace(i_2.k("", ""), "", false)
                        }

                        popupView.setOnClickListener(
                            MultiClickListener(
                                activity,
                                24
                            )
                        )

                        activity.popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        activity.popupWindow?.isOutsideTouchable = false
                        activity.popupWindow?.isFocusable = false
                        activity.popupWindow?.contentView?.apply {
                            measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    0,
                                    View.MeasureSpec.UNSPECIFIED
                                ),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                        }
                        val popupIndex = activity.focusedPosition
                        val arrowDown = binding.iconView
                        val arrowUp = binding.badgeView
                        if (popupIndex >= 0) {
                            // With a null binding, arrow alignment is skipped and placement goes
                            // on. The early return for a hidden feedback view leaves the popup
                            // stored but not shown, and popupPending and the guide setting
                            // unchanged.
                            val b0 = activity.binding as ChatFragmentBinding?
                            b0?.let { b ->
                                val itemViewHolder = b.chatRecyclerView.U(popupIndex)
                                val itemRootView = itemViewHolder?.itemView
                                val howToLocate =
                                    itemRootView?.findViewById<View>(R.id.clHowToFeedback)
                                when {
                                    // A hidden feedback view cancels the popup entirely
                                    howToLocate != null && howToLocate.visibility != View.VISIBLE -> return
                                    // If the holder has no feedback view, neither case matches,
                                    // the arrows keep their margins and the popup is still shown.
                                    howToLocate != null && howToLocate.visibility == View.VISIBLE -> {
                                        val location = IntArray(2)
                                        howToLocate.getLocationInWindow(location)
                                        (arrowUp.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                                            lp.leftMargin = location[0] - activity.resources.getDimensionPixelSize(2131165713)
                                            arrowUp.layoutParams = lp
                                        }
                                        (arrowDown.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                                            lp.leftMargin = location[0] - activity.resources.getDimensionPixelSize(2131165713)
                                            arrowDown.layoutParams = lp
                                        }
                                    }
                                }
                            }
                        }

                        val popupHeight =
                            if (popupView.measuredHeight == 0) activity.resources.getDimensionPixelSize(
                                2131165922
                            ) else popupView.measuredHeight
                        // A null binding or ask-question view leaves the location at 0, which
                        // makes showUp true for any yOff that is not negative.
                        val askQuestionLocation = IntArray(2)
                        (activity.binding as ChatFragmentBinding?)?.askQuestionView?.getLocationOnScreen(askQuestionLocation)
                        var yOff = position + offset
                        val showUp = (yOff + popupHeight >= askQuestionLocation[1])
                        if (showUp) {
                            yOff -= activity.resources.getDimensionPixelSize(2131165832)
                        }
                        if (!showUp) {
                            arrowUp.visibility = View.VISIBLE
                            arrowDown.visibility = View.GONE
                        } else {
                            arrowUp.visibility = View.GONE
                            arrowDown.visibility = View.VISIBLE
                        }
                        if (showUp) {
                            yOff -= popupHeight
                        }
                        activity.popupWindow?.showAtLocation(
                            (activity.binding as ChatFragmentBinding?)?.guideContainer, Gravity.TOP, 0, yOff
                        )
                        (activity.binding as ChatFragmentBinding?)?.popupAnchorView?.visibility = View.VISIBLE

                        // Here the fragment runs the animation, where kind 0 builds its animator
                        // inline.
                        activity.startShakeAnimation(popupView)
                        // popupPending is cleared only after the popup has been shown.
                        activity.popupPending = false
                    }

                    // The chat guide is switched off in settings after every attempt with an
                    // active UI, whether or not a context existed, but not after the early return.
                    AiSettings.instance.setShowChatGuide(false)
                }
            }
        }
    }
}
