/*
 * Shows an offer dialog that cannot be dismissed by back or outside touch, with headline and tip
 * texts chosen from pageCount and a three-minute countdown in its minute and second fields.
 * bindViews wires the two buttons to dismiss and then report through countdownCallback, builds the
 * headline with a coloured and enlarged span, picks the label and tip strings, and starts a
 * DialogCountdownTimer as its last step. On each tick the timer reads isAttached and binding from
 * this dialog, and it dismisses the dialog when it finishes. onStop and onDetachedFromWindow
 * cancel the timer and drop it.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.binding.CountdownDialogBinding
import app.dialog.BaseDialog4
import app.dialog.Cancelable

import com.airbnb.lottie.LottieAnimationView

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper

class BillingCountdownDialog(context: Context, val pageCount: String, val title: String) :
    BaseDialog4<CountdownDialogBinding>(context) {
    /**
     * Created and started at the end of bindViews; onStop and onDetachedFromWindow cancel it and
     * set it back to null.
     */
    var countdownTimer: DialogCountdownTimer? = null

    /** The offer taken (prepare) or turned down (cancel). */
    var countdownCallback: Cancelable? = null
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            SystemBarsHelper.setLightStatusBars(it, true)
            it.navigationBarColor = Color.WHITE
        }
    }

    override fun bindViews() {
        // bindViews dereferences binding with !!, so it relies on createBinding having already
        // produced one.
        val binding = binding!!
        with(binding){
            // Both handlers call dismiss before the callback, so the callback always runs after
            // the dialog has been asked to close.
            btnClose.setOnClickListener {
                dismiss()
                countdownCallback?.cancel()
            }
            btnAction.setOnClickListener {
                dismiss()
                countdownCallback?.prepare()
            }
        }
        // Page counts 3 to 10 use unlock_pages, and every other number, including 2 or less and
        // anything above 10, uses unlock_pages_2. A pageCount that is not an integer lands in the
        // catch and also gets unlock_pages_2. For example, "5" gives unlock_pages, while "12" and
        // "abc" both give unlock_pages_2.
        val quantityText: CharSequence = try {
            val pageCountInt = pageCount.toInt()
            when {
                pageCountInt > 2 && pageCountInt <= 10 -> context.getString(
                    R.string.unlock_pages,
                    pageCount
                )
                else -> context.getString(R.string.unlock_pages_2, pageCount)
            }
        } catch (e: Exception) {
            context.getString(R.string.unlock_pages_2, pageCount)
        }
        val deps = quantityText.toString()
        // When the text contains the searched substring, start and end are taken from positions in
        // the unstripped text, and both spans are laid over that range of the stripped text. Any
        // exception, such as an index out of range, is swallowed by runCatching, and the plain
        // unstyled text is shown instead.
        val count = if (deps.contains(i_2.k("", ""))) {
            runCatching {
                val start = deps.indexOf(i_2.k("", ""))
                val end = deps.indexOf(i_2.k("", "")) - 3
                val removes = deps.replace(i_2.k("", ""), "")
                val removew = removes.replace(i_2.k("", ""), "")
                SpannableString(removew).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_E84676)),
                        start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // Enlarges the same range to 1.2 times the surrounding text size, on top of
                    // the colour span.
                    setSpan(RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }.getOrDefault(quantityText)
        } else {
            quantityText
        }
        binding.tvTitle.text = count
        // Only a pageCount exactly equal to this string switches both labels to update_now and
        // apply_code. Every other value, numeric or not, gets get_now and get_coupon_code.
        if (pageCount == i_2.k("", "")) {
            binding.tvActionLabel.setText(R.string.update_now)
            binding.tvCodeLabel.setText(R.string.apply_code)
        } else {
            binding.tvActionLabel.setText(R.string.get_now)
            binding.tvCodeLabel.setText(R.string.get_coupon_code)
        }
        // The tip is the promo string followed by a line break and offer_tip. Counts up to 10,
        // including zero and negatives, use promo_text, larger counts use promo_text_2, and a
        // non-integer pageCount falls back to promo_text. This threshold differs from the
        // headline's 3-to-10 range.
        try {
            if (pageCount.toInt() <= 10) {
                binding.tvOfferTip.text =
                    context.getString(R.string.promo_text, pageCount, title) + "\n" + context.getString(
                        R.string.offer_tip
                    )
            } else {
                binding.tvOfferTip.text =
                    context.getString(R.string.promo_text_2, pageCount, title) + "\n" + context.getString(
                        R.string.offer_tip
                    )
            }
        } catch (e: Exception) {
            binding.tvOfferTip.text =
                context.getString(R.string.promo_text, pageCount, title) + "\n" + context.getString(
                    R.string.offer_tip
                )
        }
        // The timer is started only after every view has its text, so the first tick writes into a
        // fully bound layout.
        countdownTimer = DialogCountdownTimer(this).apply { start() }
    }

    override fun getGravity(): Int = -1

    /**
     * Has no override modifier, so it matters only to callers that invoke it directly.
     */
    fun shouldShowHandle(): Boolean = false

    /**
     * With back and outside-touch cancelling both disabled, the dialog closes only through its two
     * buttons, the timer's onFinish, or other code that calls dismiss.
     */
    override fun isCancelableByBack(): Boolean = false

    override fun isCancelableOutside(): Boolean = false

    /**
     * Inflates the layout without attaching it and checks every expected child id. The returned
     * binding holds the root ConstraintLayout and only the views this dialog reads or writes; the
     * other children must exist but are not kept. Casting the root to ConstraintLayout throws
     * ClassCastException if the layout's root is of another type.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CountdownDialogBinding {
        val view = inflater.inflate(2131558651, container, false)
        // Each child view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362592
        run {
            ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362592) ?: return@run
            missingId = 2131362615
            val btnAction = ViewBindings.findChildViewById<TextView>(view, 2131362615) ?: return@run
            missingId = 2131362635
            ViewBindings.findChildViewById<LinearLayout>(view, 2131362635) ?: return@run
            missingId = 2131362903
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362903) ?: return@run
            missingId = 2131363691
            ViewBindings.findChildViewById<TextView>(view, 2131363691) ?: return@run
            missingId = 2131363924
            val tvMinutes = ViewBindings.findChildViewById<TextView>(view, 2131363924) ?: return@run
            missingId = 2131364613
            val btnClose = ViewBindings.findChildViewById<TextView>(view, 2131364613) ?: return@run
            missingId = 2131364614
            val tvOfferTip = ViewBindings.findChildViewById<TextView>(view, 2131364614) ?: return@run
            missingId = 2131364615
            ViewBindings.findChildViewById<TextView>(view, 2131364615) ?: return@run
            missingId = 2131364616
            val tvActionLabel = ViewBindings.findChildViewById<TextView>(view, 2131364616) ?: return@run
            missingId = 2131364617
            val tvCodeLabel = ViewBindings.findChildViewById<TextView>(view, 2131364617) ?: return@run
            missingId = 2131364618
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131364618) ?: return@run
            missingId = 2131364619
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131364619) ?: return@run
            missingId = 2131364620
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131364620) ?: return@run
            missingId = 2131364621
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131364621) ?: return@run
            missingId = 2131364649
            ViewBindings.findChildViewById<LinearLayout>(view, 2131364649) ?: return@run
            missingId = 2131364650
            ViewBindings.findChildViewById<LinearLayout>(view, 2131364650) ?: return@run
            missingId = 2131364651
            ViewBindings.findChildViewById<LinearLayout>(view, 2131364651) ?: return@run
            missingId = 2131364652
            ViewBindings.findChildViewById<LinearLayout>(view, 2131364652) ?: return@run
            missingId = 2131364785
            val tvSeconds = ViewBindings.findChildViewById<TextView>(view, 2131364785) ?: return@run
            missingId = 2131365207
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, 2131365207) ?: return@run
            return CountdownDialogBinding(
                view as ConstraintLayout,
                btnAction, tvMinutes, btnClose, tvOfferTip, tvActionLabel,
                tvCodeLabel, tvSeconds, tvTitle
            )
        }
        // Reached only when a lookup returned null; the resource name of missingId is appended to
        // the message, so the exception names the first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }
    /** The dialog's window is on screen, so the countdown may write to its views. */
    var isAttached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set once the window is attached, letting onTick skip view updates whenever this flag is
        // false.
        isAttached = true
    }

    /**
     * Detaching cancels and releases the timer, so no later tick or onFinish from it reaches this
     * dialog.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        countdownTimer?.cancel()
        countdownTimer = null
    }
    /**
     * onStop also cancels the timer, covering a stop that happens without a detach. Because the
     * reference is nulled here, whichever of the two handlers runs second finds nothing to cancel.
     */
    override fun onStop() {
        super.onStop()
        countdownTimer?.cancel()
        countdownTimer = null
    }
}
