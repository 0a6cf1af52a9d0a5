/*
 * Shows a full-screen dialog that spotlights part of an anchor view. It snapshots the anchor into
 * an image, lays a dimmed overlay on top with one rounded quarter cleared so the snapshot shows
 * through, then scales in a text panel and plays an arrow animation. Three triggers can start that
 * reveal: a delayed handler post, a layout-change listener and the anchor's global layout
 * listener. The revealStarted flag lets only the first of them run in each showing. show registers
 * the global layout listener and dismiss removes it; both print and swallow exceptions.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ads2.LocaleUtils
import app.pdfreader.bridge.helpers.TaggedCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.hideDecorChildren

class ViewCutoutDialog(context: Context, private val anchor: View) :
    Dialog(context, R.style.FullScreenDialogStyle) {

    /**
     * Set once the snapshot and overlay are built, so onCreate does not build them again.
     */
    private var cutoutCaptured = false
    private val handler = Handler(Looper.getMainLooper())

    private var revealStarted = false
    private var revealTarget: View? = null
    private var layoutTarget: View? = null

    private val anchorLocation = intArrayOf(0, 0)
    private val targetLocation = intArrayOf(0, 0)

    /**
     * On any anchor layout pass, drops pending handler posts (the 50 ms reveal from show) and
     * reveals the content view from its own queue instead.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val v = revealTarget ?: return@OnGlobalLayoutListener
        handler.removeCallbacksAndMessages(null)
        v.post { revealView(v, DEFAULT_VALUE, DEFAULT_VALUE) }
    }

    private val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?, l: Int, t: Int, r: Int, b: Int,
            ol: Int, ot: Int, or: Int, ob: Int
        ) {
            val view = v ?: return
            // Waits until the view has a real size, reveals it 50 ms later and unregisters itself
            // so that later layouts do nothing.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.postDelayed({
                    revealView(view, DEFAULT_VALUE, DEFAULT_VALUE)
                }, 50)
                layoutTarget?.removeOnLayoutChangeListener(this)
            }
        }
    }

    private fun revealView(v: View, offsetX: Int, offsetY: Int) {
        // The first caller wins; later triggers in the same showing return here.
        if (revealStarted) return
        revealStarted = true

        val content = findViewById<View>(R.id.contentTxt)
        v.scaleX = 0f
        v.scaleY = 0f
        v.alpha = 1f

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 200
        animator.addUpdateListener { va ->
            val fraction = va.animatedValue as Float
            // Every caller passes 0 for both offsets, so the view grows from its top-left corner
            // while contentTxt fades in over the same 200 ms.
            v.pivotX = offsetX.toFloat()
            v.pivotY = offsetY.toFloat()
            v.scaleX = fraction
            v.scaleY = fraction
            content.alpha = fraction
        }
        animator.start()
        val lottieView = findViewById<LottieAnimationView>(R.id.arrow)
        lottieView.playAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_view_cutout)

        window?.apply {
            hideDecorChildren()
            statusBarColor = 0
            navigationBarColor =
                ContextCompat.getColor(this@ViewCutoutDialog.context, R.color.bg_black_43)
            // The window starts out not focusable; show clears this flag once the dialog is on
            // screen.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }

        if (!cutoutCaptured) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            val content = findViewById<ImageView>(R.id.snapshot)
            // createBitmap needs a positive width and height, so the anchor must already be laid
            // out; otherwise it throws, and because onCreate runs inside super.show, the catch in
            // show absorbs the exception.
            val rawBitmap = Bitmap.createBitmap(anchor.width, anchor.height, Bitmap.Config.ARGB_8888)
            anchor.draw(Canvas(rawBitmap))
            content.setImageBitmap(rawBitmap)

            val overlay = Bitmap.createBitmap(anchor.width, anchor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(overlay)
            val radius = context.resources.getDimensionPixelSize(R.dimen.px_40).toFloat()

            // Dims the whole overlay with black at alpha 0x99 out of 0xFF.
            canvas.drawARGB(0x99, 0x00, 0x00, 0x00)

            paint.color = 0x00000000
            // CLEAR mode erases the pixels under the round rect, making that area fully
            // transparent so the snapshot beneath shows undimmed.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

            // The check picks which quarter is cut out: for a 400 px wide anchor, true clears x 0
            // to 100 and false clears x 300 to 400, each over the full height.
            if (TaggedCallback.checkContexts(
                    anchor.context,
                    anchor.context,
                    "P2UZQzduLGUMdHsuWi4p",
                    "44ket5Js"
                )
            ) {
                canvas.drawRoundRect(
                    0f, 0f,
                    anchor.width / 4f, anchor.height.toFloat(),
                    radius, radius, paint
                )
            } else {
                canvas.drawRoundRect(
                    3f * (anchor.width / 4f), 0f,
                    anchor.width.toFloat(), anchor.height.toFloat(),
                    radius, radius, paint
                )
            }

            val cutout = findViewById<ImageView>(R.id.cutout)
            cutout.setImageBitmap(overlay)
            cutoutCaptured = true
        }

        findViewById<View>(R.id.root).setOnClickListener { cancel() } // copied from app.action.ClickHandler kind 2, which stays out of the build

        revealTarget = findViewById(R.id.contentTxt)
        layoutTarget = findViewById(R.id.contentTxt2)

        val lottie = findViewById<LottieAnimationView>(R.id.arrow)
        lottie.addAnimatorListener(RepeatAnimationListener(lottie))
    }

    override fun show() {
        try {
            super.show()

            // Resetting revealStarted lets this showing run the reveal again.
            cutoutCaptured = false
            revealStarted = false

            val dynamicView = layoutTarget
            if (dynamicView != null) {
                // If contentTxt2 already has a size, reveal it after 50 ms; otherwise wait for its
                // first real layout through layoutChangeListener.
                if (dynamicView.measuredWidth > 0 && dynamicView.measuredHeight > 0) {
                    dynamicView.postDelayed({
                        revealView(dynamicView, DEFAULT_VALUE, DEFAULT_VALUE)
                    }, 50)
                } else {
                    dynamicView.addOnLayoutChangeListener(layoutChangeListener)
                }
            }

            val lottieView = findViewById<LottieAnimationView>(R.id.arrow)
            // Mirror the arrow horizontally for right-to-left locales.
            lottieView.rotationY = if (LocaleUtils.isRtlLocale(context)) 180f else 0f

            // Fallback reveal of contentTxt after 50 ms; the global layout listener removes this
            // post if the anchor lays out first.
            handler.postDelayed({
                revealTarget?.let { target ->
                    revealView(target, DEFAULT_VALUE, DEFAULT_VALUE)
                }
            }, 50)

            anchor.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            window?.let { win ->
                win.hideDecorChildren()
                // Once the dialog is shown, its window may take focus.
                win.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            // Unregister first so the anchor stops calling into a dismissed dialog.
            anchor.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private class RepeatAnimationListener(
        private val target: LottieAnimationView
    ) : AnimatorListenerAdapter() {
        /**
         * After the first full run, detaches itself and loops frames 170 to 315 forever, so the
         * opening part plays only once.
         */
        override fun onAnimationEnd(animation: Animator) {
            target.removeAnimatorListener(this)
            target.setMinAndMaxFrame(170, 315)
            target.repeatCount = LottieDrawable.INFINITE
            target.playAnimation()
        }
    }
}
