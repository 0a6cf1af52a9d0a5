/*
 * Shows a short-lived, transparent, full-window message whose body text has one marked part
 * painted with a gradient, then closes itself. onCreate sets up the window, picks a string by
 * count, styles it with applyGradientText and posts dismissTask on the body view. When fullScreen
 * is set, show() finishes the window setup that onCreate began. The companion function can style
 * any text for a given paint.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.core.content.ContextCompat
import app.binding.ItemGuideTextBinding
import text.span.GradientTextSpan
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper

class GradientMessageDialog(
  context: Context,
  private val count: String,
  private val fullScreen: Boolean,
  private val cancelable: Boolean
) : ComponentDialog(context, R.style.DialogThemeMy) {

  /**
   * Exceptions from cancelling or dismissing are swallowed, so a delayed dismissTask that fires
   * after the window is gone does not throw.
   */
  override fun dismiss() {
    try {
      animator?.cancel()
      super.dismiss()
    } catch (error: Exception) {
    }
  }

  private val binding: ItemGuideTextBinding by lazy {
    ItemGuideTextBinding.inflate(
      layoutInflater
    )
  }

  private var animator: ValueAnimator? = null
  /**
   * Posted once in onCreate; it runs after 5 s for a cancelable dialog and after 850 ms otherwise.
   */
  private val dismissTask = Runnable {
    dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    val win = window
    if (win != null) {
      if (fullScreen) {
        // not focusable until shown, so the system bars stay hidden
        win.setFlags(
          WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
          WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
      }
      win.statusBarColor = Color.TRANSPARENT
      win.navigationBarColor =
        ContextCompat.getColor(win.context, R.color.colorAccent)
      win.setBackgroundDrawable(
        ColorDrawable(
          Color.TRANSPARENT
        )
      )

      // Dims what is behind by 80% and stretches the window over the whole screen.
      win.setDimAmount(0.8f)
      val lpWin = win.attributes
      lpWin?.run {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
      }
    }

    setCancelable(cancelable)
    setCanceledOnTouchOutside(cancelable)

    try {
      // Counts from 3 to 10 use the template string, so "5" picks it. "2", "11" or a non-number
      // such as "abc" use the plain tips string; for "abc" the NumberFormatException is caught
      // below.
      val countInt = count.toInt()
      if (countInt > 2 && countInt <= 10) {
        binding.bodyText.text = applyGradientText(
          binding.bodyText.paint,
          context.getString(R.string.ai_summarize_too_long_tips_template, count)
        )
      } else {
        binding.bodyText.text = applyGradientText(
          binding.bodyText.paint,
          context.getString(R.string.ai_summarize_too_long_tips, count)
        )
      }
    } catch (e: Exception) {
      binding.bodyText.text = applyGradientText(
        binding.bodyText.paint,
        context.getString(R.string.ai_summarize_too_long_tips, count)
      )
    }

    binding.bodyText.postDelayed(dismissTask, if (cancelable) 5_000L else 850L)
  }

  override fun show() {
    try {
      super.show()
      if (fullScreen) {
        window?.apply {
          SystemBarsHelper.hideDecorChildren(this)
          // The focus flag set in onCreate is cleared only after the window is shown and its decor
          // children are hidden.
          clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
      }
    } catch (e: Exception) {
    }
  }

  companion object {
    fun applyGradientText(paint: TextPaint, text: String): CharSequence {
      var result: CharSequence = text
      val content = text.toString()
      // Text without the opening marker comes back unchanged.
      if (!content.contains(i_2.k("aGI-", "DNYY2j2k"))) {
        return text
      }

      try {
        val start: Int = content.indexOf(i_2.k("aGI-", "fZGYpjxi"))
        // Both indices come from the text with the markers still in it, but they are applied to
        // the cleaned text; end is the closing marker's position minus 3.
        val end: Int = content.indexOf(i_2.k("ZC8PPg==", "m5bvTc6T")) - 3

        val cleaned = content.replace(i_2.k("ZGI-", "0BfBt6q7"), "")
          .replace(i_2.k("aC9SPg==", "CssmmuZx"), "")

        val wrappedText: Spannable = SpannableString(cleaned)

        // The gradient runs from x = 0 to the measured width of the marked range, with three fixed
        // colors and CLAMP beyond that width.
        val gradient = LinearGradient(
          0f, 0f, paint.measureText(cleaned, start, end), 0f,
          intArrayOf(-10098, -25776, -571450),
          null, Shader.TileMode.CLAMP
        )

        // If a marker is missing or an index falls outside the cleaned text, measureText or
        // setSpan throws, and the catch returns the text unstyled.
        wrappedText.setSpan(
          GradientTextSpan(gradient), start, end,
          Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        result = wrappedText
      } catch (e: Throwable) {
      }

      return result
    }
  }
}
