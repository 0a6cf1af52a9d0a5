/*
 * Runs a dialog that loops two Lottie animations with a sweeping title, shows a discount offer
 * with two choices, and schedules a runnable for 1500 ms after binding. createBinding inflates
 * dialog_loading and checks every required view. bindViews then picks the animation files, chains
 * the animations and the title sweep through listeners, fits four labels after a post, and wires
 * both buttons to cancelAction. dismiss undoes that setup (the pending runnable, the animations,
 * their listeners and the sweep) before the base dismissal, and fitLabels guards against running
 * after the dialog is gone.
 */
package app.dialogs

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.binding.DebugFragment
import views.ViewLookup
import app.dialog.BaseDialog4
import app.dialog.Cancelable
import app.text.TextMeasure
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import app.dispatch4.ActionRunnable
import app.pdfreader.bridge.helpers.TaggedCallback
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The binding is the DebugFragment built in createBinding from dialog_loading; bindViews and
 * dismiss both read it through binding!!.
 */
class LoadingDialog(context: Context) : BaseDialog4<DebugFragment>(context) {

    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread no matter which
     * thread posts it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Built in init, so it exists before the first bindViews posts it, and removed again in
     * dismiss.
     */
    val hideRunnable: ActionRunnable

    /** The two answers of the dialog's buttons: go on (CallbackDispatcher2 7) or give up (ViewActionHandler2 7). */
    var cancelAction: Cancelable? = null
    init {
        kotlin.collections.i_2.k("N29edDB4dA==", "jMmRlWIX")
        hideRunnable = ActionRunnable(3, this, context)
    }


    override fun isCancelableByBack(): Boolean = false

    override fun bindViews() {
        val context = this.context
        // A true result from checkContexts selects the _vi loading animation and a false one the
        // _en animation. The scan animation below is chosen the same way, with a different last
        // argument.
        val altLoading = TaggedCallback.checkContexts(context, context, "P2UZQzduLGUMdHsuWi4p", "33jntP30")
        val loadingView = binding!!.loadingAnimation
        if (altLoading) {
            loadingView.setAnimation(R.raw.anim_loading_vi)
        } else {
            loadingView.setAnimation(R.raw.anim_loading_en)
        }
        val scanContext = this.context
        val altScan = TaggedCallback.checkContexts(scanContext, scanContext, "P2UZQzduLGUMdHsuWi4p", "YKXmFCSg")
        val lottieAnimationView = binding!!.scanAnimation
        if (altScan) {
            lottieAnimationView.setAnimation(R.raw.anim_enjoy_scan_vi)
        } else {
            lottieAnimationView.setAnimation(R.raw.anim_enjoy_scan_en)
        }
        // post queues fitLabels on the files text's message queue, so it runs after bindViews has
        // returned; by then the dialog may already be closed, which fitLabels checks first.
        binding!!.filesText.post { fitLabels() }
        // The runnable fires 1500 ms from now unless dismiss removes it first.
        this.handler.postDelayed(this.hideRunnable, 1500L)
        // Apart from calls to i_2.k, only the end callback acts: it starts the title sweep, and
        // the title's end handler below plays this animation again, giving the chain animation
        // end, then sweep, then title end, then replay.
        binding!!.loadingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                kotlin.collections.i_2.k("NW5ZbTR0BW9u", "gjQV41zw")
            }

            override fun onAnimationEnd(animation: Animator) {
                kotlin.collections.i_2.k("NW5ZbTR0BW9u", "j6dLsF2Q")
                this@LoadingDialog.binding!!.sweepTitle.startSweep()
            }

            override fun onAnimationCancel(animation: Animator) {
                kotlin.collections.i_2.k("OW4EbTl0MW9u", "kwJHC35x")
            }

            override fun onAnimationRepeat(animation: Animator) {
                kotlin.collections.i_2.k("NW5ZbTR0BW9u", "tXwxiPwK")
            }
        })
        binding!!.sweepTitle.setOnTitleAnimEnd {
            // ViewActionLambda kind 5, copied; that dispatcher stays out of the build. Its cast names
            // this dialog's own binding (dialog_loading's, here DebugFragment) as LoadingBinding, and
            // its progress view is the loading animation: the title's end plays it again, as the
            // scan view's title end plays its animation (LazyInitializer kind 22).
            // binding must already be set. The !! throws NullPointerException if this runs before the
            // dialog has created its binding.
            binding!!.loadingAnimation.playAnimation()
        }
        // The scan animation's end also starts the title sweep, but the title's end handler
        // replays only the loading animation, not this one.
        binding!!.scanAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                kotlin.collections.i_2.k("NW5ZbTR0BW9u", "hf6sJCyZ")
            }

            override fun onAnimationEnd(animation: Animator) {
                kotlin.collections.i_2.k("NW5ZbTR0BW9u", "ImYvXuJb")
                this@LoadingDialog.binding!!.sweepTitle.startSweep()
            }

            override fun onAnimationCancel(animation: Animator) {
                kotlin.collections.i_2.k("M24rbQN0C29u", "sHRBbb3b")
            }

            override fun onAnimationRepeat(animation: Animator) {
                kotlin.collections.i_2.k("OW4EbTl0MW9u", "OBXDscm5")
            }
        })
        // With an offer enabled the discount text reads fp_show_detail, otherwise
        // fp_get_a_discount_off.
        val hasOffer = BillingConfigImpl.instance.isOfferEnabled()
        val textView = binding!!.discountText
        if (hasOffer) {
            textView.setText(R.string.fp_show_detail)
        } else {
            textView.setText(R.string.fp_get_a_discount_off)
        }
        val discountLayout = binding!!.discountLayout
        kotlin.collections.i_2.k("L285QVBBNnBbeQ==", "XFLW9FCE")
        // Both buttons close through the overridden dismiss, so its cleanup runs either way; a
        // null cancelAction only skips the answer, not the dismissal.
        discountLayout.setOnViewClick {
            // CallbackDispatcher2 kind 7, copied; that dispatcher stays out of the build.
            cancelAction?.prepare()
            dismiss()
        }
        val actionView = binding!!.actionText
        kotlin.collections.i_2.k("GHYBdA1lHEZebBNlcg==", "HGlNenoU")
        actionView.setOnViewClick {
            // ViewActionHandler2 kind 7, copied; that dispatcher stays out of the build.
            cancelAction?.cancel()
            dismiss()
        }
    }

    override fun isCancelableOutside(): Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DebugFragment {
        val inflate = inflater.inflate(R.layout.dialog_loading, container, false)
        // i tracks the id under lookup, so the thrown exception names the first missing view. Many
        // views, the guidelines and several image views among them, are only checked for presence
        // and are not passed to the binding.
        var i = R.id.anim_enjoy_scan
        val lottieAnimationView = ViewLookup.findChildViewById(R.id.anim_enjoy_scan, inflate) as LottieAnimationView?
        if (lottieAnimationView != null) {
            i = R.id.fl_discount
            val barrier = ViewLookup.findChildViewById(R.id.fl_discount, inflate) as ConstraintLayout?
            if (barrier != null) {
                i = R.id.guideline_discount_left
                if ((ViewLookup.findChildViewById(R.id.guideline_discount_left, inflate) as Guideline?) != null) {
                    i = R.id.guideline_discount_right
                    if ((ViewLookup.findChildViewById(R.id.guideline_discount_right, inflate) as Guideline?) != null) {
                        i = R.id.iv_close_discount
                        if ((ViewLookup.findChildViewById(R.id.iv_close_discount, inflate) as AppCompatImageView?) != null) {
                            i = R.id.iv_crown
                            if ((ViewLookup.findChildViewById(R.id.iv_crown, inflate) as AppCompatImageView?) != null) {
                                i = R.id.iv_see_detail
                                if ((ViewLookup.findChildViewById(R.id.iv_see_detail, inflate) as AppCompatImageView?) != null) {
                                    i = R.id.iv_smile
                                    if ((ViewLookup.findChildViewById(R.id.iv_smile, inflate) as AppCompatImageView?) != null) {
                                        i = 2131363615
                                        if ((ViewLookup.findChildViewById(2131363615, inflate) as AppCompatImageView?) != null) {
                                            i = R.id.ll_create_new
                                            if ((ViewLookup.findChildViewById(R.id.ll_create_new, inflate) as ConstraintLayout?) != null) {
                                                i = R.id.ll_import_button
                                                if ((ViewLookup.findChildViewById(R.id.ll_import_button, inflate) as ConstraintLayout?) != null) {
                                                    i = R.id.tv_create_new
                                                    val sweepTextView = ViewLookup.findChildViewById(R.id.tv_create_new, inflate) as SweepTextView?
                                                    if (sweepTextView != null) {
                                                        i = R.id.tv_enjoy_scan
                                                        val lottieAnimationView2 = ViewLookup.findChildViewById(R.id.tv_enjoy_scan, inflate) as LottieAnimationView?
                                                        if (lottieAnimationView2 != null) {
                                                            i = R.id.tv_files
                                                            val textView = ViewLookup.findChildViewById(R.id.tv_files, inflate) as AppCompatTextView?
                                                            if (textView != null) {
                                                                i = 2131365470
                                                                val textView2 = ViewLookup.findChildViewById(2131365470, inflate) as TextView?
                                                                if (textView2 != null) {
                                                                    i = 2131365502
                                                                    val textView3 = ViewLookup.findChildViewById(2131365502, inflate) as AppCompatTextView?
                                                                    if (textView3 != null) {
                                                                        i = 2131365526
                                                                        val textView4 = ViewLookup.findChildViewById(2131365526, inflate) as AppCompatTextView?
                                                                        if (textView4 != null) {
                                                                            i = 2131365530
                                                                            if ((ViewLookup.findChildViewById(2131365530, inflate) as AppCompatTextView?) != null) {
                                                                                i = 2131365569
                                                                                val textView5 = ViewLookup.findChildViewById(2131365569, inflate) as AppCompatTextView?
                                                                                if (textView5 != null) {
                                                                                    i = 2131365639
                                                                                    val textView6 = ViewLookup.findChildViewById(2131365639, inflate) as TextView?
                                                                                    if (textView6 != null) {
                                                                                        // The root must be a NestedScrollView; after it come
                                                                                        // the ten views kept from the chain, in the order
                                                                                        // they were looked up.
                                                                                        val dialogBinding = DebugFragment(inflate as NestedScrollView, lottieAnimationView, barrier, sweepTextView, lottieAnimationView2, textView, textView2, textView3, textView4, textView5, textView6)
                                                                                        kotlin.collections.i_2.k("PW5WbDR0CShPLksp", "AElpYzjE")
                                                                                        return dialogBinding
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message joins the value from i_2.k with
        // the full resource name of that id.
        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppHGhvSSA6IA==", "hOdm5Te2") + resourceName)
    }

    /**
     * Every step uses binding!!, so calling dismiss before createBinding has produced the binding
     * throws NullPointerException before super.dismiss runs.
     */
    override fun dismiss() {
        // Removing the pending runnable first keeps it from running against a dismissed dialog.
        this.handler.removeCallbacks(this.hideRunnable)
        // Each animation is cancelled while its listeners are still attached, and stopSweep comes
        // only after the listeners are removed, so any sweep started during the cancels is still
        // stopped.
        binding!!.loadingAnimation.cancelAnimation()
        binding!!.loadingAnimation.removeAllAnimatorListeners()
        binding!!.scanAnimation.cancelAnimation()
        binding!!.scanAnimation.removeAllAnimatorListeners()
        binding!!.sweepTitle.stopSweep()
        super.dismiss()
    }

    /** Fits each of the four labels to its view (the dialog's first layout pass). */
    private fun fitLabels() {
        // isShowing catches a dialog dismissed before the posted call ran, and isContextAlive
        // catches a context that is no longer usable; both matter because strings and resources
        // are read below.
        if (!isShowing || !ContextExtensions.isContextAlive(context)) return
        val views = binding as DebugFragment
        // Each label: load the string, then choose the first dimen if the string exceeds the
        // view's width, otherwise the second, then set the text. Size unit 0 is
        // TypedValue.COMPLEX_UNIT_PX, so the pixel sizes are applied unscaled.
        for ((label, stringId) in listOf(
            views.firstText to 2131951690,
            views.secondText to 2131951856,
            views.thirdText to 2131951854,
            views.fourthText to 2131952425
        )) {
            val string = context.getString(stringId)
            val dimen = if (TextMeasure.exceedsWidth(label, string)) 2131166832 else 2131166834
            // getDimensionPixelSize rounds the dimension to whole pixels, and the result is
            // converted back to a float for setTextSize.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(dimen).toFloat())
            // The size is chosen from the string about to be shown, not from the view's current
            // text, because the check measures that string.
            label.setText(string)
        }
    }
}
