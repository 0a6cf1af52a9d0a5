/*
 * Purchase dialog for a one-time product. onCreate fills in the discount banner, the countdown and
 * the store price, whose currency symbol is shrunk and set in a custom font, and wires the
 * buttons. Purchases run through PurchaseClickListener, which keeps its coroutine in purchaseJob
 * and routes failures to exceptionHandler. That handler calls back into showMessage,
 * showErrorDialog and dismiss here.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import app.ads2.AdConfigPrefs
import app.ads2.ToastHelper
import app.binding.GradientTextBinding
import app.dialog.BaseBindingDialog
import app.ui.TtsErrorDialog
import kotlinx.coroutines.Job
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.PurchaseState
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.CustomTypefaceSpan
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.CountdownClickListener
import pdf.pdfreader.viewer.editor.free.ui.dialog.TTSErrType
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class VoicePackagePurchaseDialog @JvmOverloads constructor(
  val activity: FragmentActivity,
  val showDiscount: Boolean? = false
) : BaseBindingDialog<GradientTextBinding>(activity) {
  /**
   * Receives the PurchaseState returned by BillingConfigImpl.updateCurProductState once a purchase
   * coroutine starts.
   */
  var onProductSelected: ((PurchaseState) -> Unit)? = null
  private var errorDialog: TtsErrorDialog? = null
  /**
   * Written by PurchaseClickListener; while it is active, further taps on purchase are ignored.
   */
  var purchaseJob: Job? = null
  /**
   * Bound to this dialog so billing errors can show toasts, show the error dialog or close the
   * dialog.
   */
  val exceptionHandler = BillingExceptionHandler(this)

  override fun createBinding(inflater: LayoutInflater): GradientTextBinding {
    return GradientTextBinding.inflate(inflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.discountBanner.visibility = if (showDiscount == true) View.VISIBLE else View.GONE
    // Adds the underline flag to the existing paint flags instead of replacing them.
    binding.priceStrikeText.paint.flags =
      binding.priceStrikeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    val isDarkMode = ContextExtensions.isInDarkMode(context)
    val layoutListener = GradientLayoutListener(isDarkMode, this)
    binding.countdownText.text = AdConfigPrefs.getCountdownSeconds(context).toString()
    binding.countdownText.addOnLayoutChangeListener(layoutListener)
    // app.ui.ClickHandler kind 12, copied; that file stays out of the build
    binding.continueButton.setOnClickListener { this.dismiss() }
    // 点击“购买”(直接启动购买流程)
    binding.purchaseButton.setOnClickListener(PurchaseClickListener(this))
    binding.priceStrikeText.setOnClickListener(CountdownClickListener(1))
    // Runs only when product details are already loaded; otherwise priceText keeps its layout
    // text.
    BillingConfigImpl.productDetailsFlow.value?.let { product ->
      val price = product.formattedPrice
      val spannable = SpannableString(price)
      val symbol = BillingRepository.extractCurrencySymbol(price)
      if (symbol.isNotEmpty()) {
        val i: Int = price.indexOf(symbol, 0)
        val i1 = i + symbol.length
        // If the symbol found for "$4.99" is "$", it spans 0..1 and gets 0.5833 of the size. A
        // trailing symbol, as in "4,99 €" where i1 equals the length, gets no span, and neither
        // does one not found (i = -1).
        if (i >= 0 && i1 < price.length) {
          spannable.setSpan(
            RelativeSizeSpan(0.5833f),
            i,
            i1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
          )

          // 应用字体
          val customFont = try {
            ResourcesCompat.getFont(binding.priceText.context, R.font.stix_two_text_regular)
          } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            null
          }
          if (customFont != null) {
            spannable.setSpan(
              CustomTypefaceSpan(customFont), i, i1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          }
        }
      }
      binding.priceText.text = spannable
    }
    val countText = binding.countdownText.text.toString()
    val priceText = binding.priceText.text.toString()
    // A long combined text shrinks both views to font_12, set in pixels because getDimension
    // returns px. For example, "60" plus "US$129.99" is 11 characters, so both keep their size.
    if (countText.length + priceText.length >= 15) {
      val textSize = context.getResources().getDimension(R.dimen.font_12)
      binding.countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
      binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
  }

  fun showErrorDialog() {
    // Closes the purchase dialog first, then reuses the error dialog made on an earlier call
    // instead of building a new one.
    dismiss()
    if (errorDialog != null) {
      errorDialog?.show()
    } else {
      TtsErrorDialog(
        context, TTSErrType.VoiceErr,
        context.resources.getString(R.string.purchase_error),
        context.resources.getString(R.string.HelpRetry),
        context.resources.getString(R.string.Help),
        context.resources.getString(R.string.cancel)
      ).also {
        it.show()
        errorDialog = it
      }
    }
  }

  fun showMessage(message: String) {
    ToastHelper.showToastAtOffset(context, message, true, null, -1)
  }
}
