/*
 * Shows a full-screen loading dialog for a yearly purchase that the user cannot cancel. Its only
 * text is a string formatted with the price, and part of that text can be painted with a
 * horizontal gradient. The binding is inflated lazily on its first use in onCreate, which
 * configures the window and builds the text. Dialog.show() runs onCreate before the window is
 * added, so in fullscreen mode the window starts out not focusable. After super.show(), show()
 * hides the system bars and clears that flag again.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import a2.j0_2
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import binding.YearPurchaseLoadingBinding
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowUtils
import text.span.GradientTextSpan

/**
 * price is inserted into the formatted text, and fullscreen controls the not-focusable window flag
 * in onCreate and the bar hiding in show().
 */
class YearPurchaseLoading(context: Context,val price:String,val fullscreen:Boolean):ComponentDialog(context, R.style.ToolsGuideDialog) {

    // Inflates the layout and fails with the missing view's resource name when a required child is absent
    private val binding: YearPurchaseLoadingBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_year_purchase_loading, null, false)
        // id always holds the last id looked up, so the exception below names the first required
        // child that is missing.
        var id = R.id.anim_view
        run {
            ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = R.id.center_line
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.start_tv
            val startTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            return@lazy YearPurchaseLoadingBinding(view as ConstraintLayout, startTv)
        }
        throw NullPointerException(j0_2.j("", "") + view.resources.getResourceName(id))
    }

    override fun dismiss() {
       // Any Exception thrown by super.dismiss() is caught and dropped, so callers never receive
       // it.
       try {
           super.dismiss()
       }catch (_: Exception){

       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.let {
            if(fullscreen){
                // Set before the window is added and cleared in show() after the system bars are
                // hidden.
                it.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            // Status bar and window background use color 0 (fully transparent), and a 0.8 dim
            // darkens whatever lies behind the dialog.
            it.statusBarColor = 0
            it.navigationBarColor = ContextCompat.getColor(it.context, R.color.black_transparent)
            it.setBackgroundDrawable(ColorDrawable(0))
            it.setDimAmount(0.8f)
            // MATCH_PARENT in both directions makes the transparent window cover the whole screen.
            it.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Back presses and outside touches are ignored, so only code calling dismiss() closes the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        (context.getString(2131952354,price) as CharSequence).run {
            val paint = binding.startTv.paint
            val string = this.toString()
            binding.startTv.text = if (string.contains(j0_2.j("", ""))) {
                try {
                    // Both indices are found in the unstripped string but are applied to the text
                    // after the markers are removed.
                    val startIndex = string.indexOf(j0_2.j("", ""))
                    val endIndex = string.indexOf(j0_2.j("", ""), 0, false) - 3
                    val text = string.replace(j0_2.j("", ""), "").replace(j0_2.j("", ""), "")
                    val spannable: Spannable = SpannableString(text)
                    // The gradient runs from x=0 to the measured width of the highlighted
                    // substring, so the three colors span exactly that part, and CLAMP repeats the
                    // edge colors beyond it.
                    val textShader: Shader = LinearGradient(
                        0f, 0f,
                        paint.measureText(text, startIndex, endIndex), 0f,
                        intArrayOf(
                            0xffffd88e.toInt(),
                            0xffff9b50.toInt(),
                            0xffff5769.toInt()
                        ), null, Shader.TileMode.CLAMP
                    )
                    spannable.setSpan(
                        GradientTextSpan(textShader),
                        startIndex, endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannable
                } catch (_: Throwable) {
                    this
                }
            } else {
                // Without the marker the formatted string is shown unchanged.
                string
            }
        }

    }

    override fun show() {
        try {
            super.show()
            if(fullscreen){
                // Runs only after super.show() has created and attached the window, so it acts on
                // the live window.
                window?.let {  w ->
                    WindowUtils.hideSystemBars(w)
                    w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }

            }
        }catch (_: Exception){

        }
    }
}
