/*
 * A ConstraintLayout that inflates a guide layout, looks up seven child views one by one and wraps
 * them in a FilterItemBinding. Construction throws a NullPointerException naming the first child
 * it cannot find. On success the view becomes clickable and focusable and starts GONE. It gets a
 * ClickActions listener on the close icon and picks a Lottie animation and two label biases from
 * LocaleUtils.isRtlLocale. Visibility changes then drive the guide: becoming visible plays the
 * animation and scales the text in, any other visibility pauses it.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import listeners.ClickActions

import app.ads2.LocaleUtils
import app.ads2.ViewClickListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.ScaleAnimation

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView

import app.binding.FilterItemBinding
import views.ViewLookup

open class Word2PDFGuideView : ConstraintLayout {
    /**
     * Null until the constructor has found every child; onVisibilityChanged does nothing while it
     * is null, including any call that arrives before construction finishes.
     */
    private var binding: FilterItemBinding? = null

    var onCloseClickListener: ViewClickListener? = null

    override fun onVisibilityChanged(view: View, i: Int) {
        super.onVisibilityChanged(view, i)
        val binding2 = binding ?: return
        // 0 is View.VISIBLE: the animation plays and the text scales in. INVISIBLE or GONE
        // pauses it instead.
        if (i == 0) {
            (binding2.guideAnimation as LottieAnimationView).playAnimation()
            // Pivot types 1 are RELATIVE_TO_SELF, so the text grows from zero to full size around
            // its top centre (x 0.5, y 0.0) over 500 ms.
            val scaleAnimation =
                ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.0f)
            scaleAnimation.duration = 500
            // Keeps the full-size end frame after the animation stops.
            scaleAnimation.fillAfter = true
            (binding2.guideText as AppCompatTextView).startAnimation(scaleAnimation)
            return
        }
        (binding2.guideAnimation as LottieAnimationView).pauseAnimation()
    }

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(
        context, set, i, 0
    ) {
        // Inflated with this view as root, so the lookups below search its new children.
        LayoutInflater.from(context).inflate(2131558898, this)
        // Id of the child view that could not be found
        var missingId = 2131364581
        // Each lookup runs only if the one before it succeeded, and missingId moves to the next id
        // just before each lookup. A failure therefore leaves it holding the id that was not
        // found. For example, if only the Lottie view is absent, missingId ends as 2131366109.
        val pDFGuideCloseTv = ViewLookup.findChildViewById(2131364581, this) as AppCompatTextView?
        if (pDFGuideCloseTv != null) {
            missingId = 2131365868
            val pDFGuideLongTv = ViewLookup.findChildViewById(2131365868, this)
            if (pDFGuideLongTv != null) {
                missingId = 2131365869
                val pDFGuideNextTv =
                    ViewLookup.findChildViewById(2131365869, this)
                if (pDFGuideNextTv != null) {
                    missingId = 2131365870
                    val pDFGuidePrevTv =
                        ViewLookup.findChildViewById(2131365870, this)
                    if (pDFGuidePrevTv != null) {
                        missingId = 2131365871
                        val pDFGuideShortTv = ViewLookup.findChildViewById(
                            2131365871,
                            this
                        )
                        if (pDFGuideShortTv != null) {
                            missingId = 2131366107
                            val pdfGuideCloseIv =
                                ViewLookup.findChildViewById(2131366107, this) as AppCompatImageView?
                            if (pdfGuideCloseIv != null) {
                                missingId = 2131366109
                                val pdfGuideDir =
                                    ViewLookup.findChildViewById(2131366109, this) as LottieAnimationView?
                                if (pdfGuideDir != null) {
                                    // The argument order must match FilterItemBinding's
                                    // constructor, since onVisibilityChanged reads guideAnimation
                                    // and guideText from this binding.
                                    binding = FilterItemBinding(
                                        this,
                                        pDFGuideCloseTv,
                                        pDFGuideLongTv,
                                        pDFGuideNextTv,
                                        pDFGuidePrevTv,
                                        pDFGuideShortTv,
                                        pdfGuideCloseIv,
                                        pdfGuideDir
                                    )
                                    isClickable = true
                                    isFocusable = true
                                    // Starts hidden; the guide shows only when something sets it
                                    // VISIBLE, which also starts the animation and the text
                                    // scaling.
                                    visibility = View.GONE
                                    pdfGuideCloseIv.setOnClickListener(
                                        ClickActions(
                                            this,
                                            1
                                        )
                                    )
                                    // When isRtlLocale is true, the other Lottie resource is used
                                    // and both labels get smaller biases, 0.28 and 0.9 instead of
                                    // 0.36 and 0.98.
                                    if (LocaleUtils.isRtlLocale(context)) {
                                        pdfGuideDir.setAnimation(2131886117)
                                        // A null layoutParams throws. Params that are not
                                        // ConstraintLayout.LayoutParams are written back
                                        // unchanged, so no bias is applied.
                                        val layoutParams = pDFGuidePrevTv.layoutParams
                                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                                        if (layoutParams is ConstraintLayout.LayoutParams) {
                                            layoutParams.horizontalBias = 0.28f
                                        }
                                        // Assigning layoutParams back requests a new layout, so
                                        // the changed bias takes effect.
                                        pDFGuidePrevTv.layoutParams = layoutParams
                                        val layoutParams2 = pDFGuideNextTv.layoutParams
                                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                                        if (layoutParams2 is ConstraintLayout.LayoutParams) {
                                            layoutParams2.horizontalBias = 0.9f
                                        }
                                        pDFGuideNextTv.layoutParams = layoutParams2
                                    } else {
                                        pdfGuideDir.setAnimation(2131886116)
                                        val layoutParams3 = pDFGuidePrevTv.layoutParams
                                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                                        if (layoutParams3 is ConstraintLayout.LayoutParams) {
                                            layoutParams3.horizontalBias = 0.36f
                                        }
                                        pDFGuidePrevTv.layoutParams = layoutParams3
                                        val layoutParams4 = pDFGuideNextTv.layoutParams
                                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                                        if (layoutParams4 is ConstraintLayout.LayoutParams) {
                                            layoutParams4.horizontalBias = 0.98f
                                        }
                                        pDFGuideNextTv.layoutParams = layoutParams4
                                    }
                                    // The success path returns here and never reaches the throw
                                    // below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message ends with the resource name of missingId,
        // so the error names the absent view.
        val resourceName: String = resources.getResourceName(missingId)
        throw NullPointerException(kotlin.collections.i_2.k("Bmkmc11uFCBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "H3KU4sgq") + resourceName)
    }
}
