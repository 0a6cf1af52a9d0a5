/*
 * Runs a code-verification screen: the user types a code, and the resend text sends it through
 * VerifyNetworkClient.verify inside lifecycleScope. While the request runs, a delayed runnable may
 * show a loading view, and the result sets the UI. Status 0 sets BillingConfigImpl.isVerifySuccess
 * and opens Subscription2025BlackFridayActivity. If the activity is paused, that step waits for
 * onResume through finishOnResume. Status -4 shows a toast, and any other status shows a shaking
 * error line. Layout margins scale with screen height, and the typed code is written to the saved
 * state.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.ads2.ShakeAnimations
import app.ads2.ToastHelper
import app.analytics.EventLogger
import app.billing.ProductInfo
import app.billing.SaveYearProductInfo
import app.binding.VerifyBinding
import app.util.PdfUtils
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import com.zalratec.net.billing.VerifyNetworkClient
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.utils.extension.applyEllipsis
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightNavigationBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightStatusBars
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import text.span.CenteredImageSpan
import kotlin.math.max

class SubscriptionBlackFridayVerifyActivity : BaseSubscriptionActivity() {

	private var fadeAnimator: ObjectAnimator? = null
	/**
	 * Built on the first failed verification and restarted on later failures, so one shake
	 * animator is reused; onDestroy cancels and clears it.
	 */
	private var errorAnimator: ObjectAnimator? = null
	private var retryCount = 0
	/**
	 * Set when verification succeeds while the activity is paused, so the next screen is started
	 * from onResume and not while in the background.
	 */
	private var finishOnResume = false
	/**
	 * Code read from the saved state in onCreate; initViews puts it back into the input only when
	 * it is non-empty.
	 */
	private var savedCode: String? = null

	val binding: VerifyBinding by lazy {
		VerifyBinding.inflate(layoutInflater)
	}

	// Shows the loading state while a verification request is running.
	private val timeoutRunnable = Runnable {
		binding.loadingView.visibility = View.VISIBLE
		binding.resendText.isEnabled = false
		binding.resendText.text = ""
	}

	/**
	 * These base-class plan hooks do nothing or return false, because this screen shows no plans
	 * or subscribe buttons.
	 */
	override fun shouldShowPlans(): Boolean = false
	override fun isTrialSelected(): Boolean = false
	override fun onPlansLoaded(info: ProductInfo) {}
	override fun onPlanInfoLoaded(info: SaveYearProductInfo) {}
	override fun refreshPlans() {}
	override fun updateSubscribeButtons(enabled: Boolean, animate: Boolean) {}

	override fun onBackPressedFallback() {
		finish()
	}

	override fun createContentView(): View {
		return binding.root
	}

	override fun initViews() {
		super.initViews()
		// The root is padded by the navigation bar's bottom inset. The insets are returned
		// unconsumed, so child views still receive them.
		ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
			val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
			view.setPadding(0, 0, 0, navigationBars.bottom)
			insets
		}

		binding.closeButton.setOnClickListener { finish() }
		// contentWidth is the threshold the layout listener checks. maxWidth is one pixel larger,
		// so a measured width >= contentWidth means the text has hit the cap.
		val contentWidth = PdfUtils.getScreenWidth(this) - resources.getDimensionPixelSize(2131166861)
		binding.messageText.maxWidth = contentWidth + 1
		// The placeholder is replaced by a single space that carries the image span.
		val originalText = "<emoji> ${getString(2131951876)}"
		val emojiIndex = originalText.indexOf(kotlin.collections.i_2.k("aGVdbz9pPg==", "h8pAntio"))
		val cleanText = originalText.replace(kotlin.collections.i_2.k("aGVdbz9pPg==", "QngMNoKk"), " ")
		// The span is applied only when the marker is found; otherwise messageText keeps its
		// existing text. emojiIndex stays valid in cleanText because the text before the marker is
		// unchanged, so the span covers exactly the single space.
		if (emojiIndex >= 0) {
			val spannable = SpannableString(cleanText)
			val icon = CenteredImageSpan(this, 2131232481)
			spannable.setSpan(icon, emojiIndex, emojiIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			binding.messageText.text = spannable
		}
		// This listener runs once, after the first layout, and then removes itself. If the text
		// fills the width, or its first line is wider than contentWidth, it switches to uniform
		// auto-size between the min and max dimensions in pixels, with a step of 1.
		binding.messageText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				if (binding.messageText.width >= contentWidth ||
					(binding.messageText.layout?.getLineWidth(0)?.toInt() ?: 0) > contentWidth
				) {
					val maxSize = resources.getDimensionPixelSize(2131166835)
					val minSize = resources.getDimensionPixelSize(2131166830)
					TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.messageText, 1)
					TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
						binding.messageText, minSize, maxSize, 1, TypedValue.COMPLEX_UNIT_PX
					)
				}
				binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(this)
			}
		})
		binding.messageText.applyEllipsis(resources.getDimensionPixelSize(2131166830))

		val screenHeight = resources.displayMetrics.heightPixels
		binding.headerText.text = PathUtils.buildColoredText(ContextCompat.getColor(this, 2131100006), getString(2131951873))
		binding.skipText.paintFlags = binding.skipText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
		binding.skipText.setOnViewClick { finish() }
		// Margins scale with screen height. For a 2000 px screen this gives a 40 px footer and
		// skip margin, a button container margin of max(dimension, 90), a middle margin of 60 and
		// a notice margin of 50.
		val footerBottomMargin = (screenHeight * 0.02f).toInt()
		binding.skipText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
			bottomMargin = footerBottomMargin
		}
		binding.footerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
			bottomMargin = footerBottomMargin
		}

		binding.buttonContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
			bottomMargin = max(resources.getDimensionPixelSize(2131165832), (screenHeight * 0.045f).toInt())
		}

		binding.middleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
			bottomMargin = (screenHeight * 0.03f).toInt()
		}
		binding.noticeView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
			bottomMargin = (screenHeight * 0.025f).toInt()
		}
		binding.contentView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
			// When the action bar size is not positive, a dimension is used instead. The top
			// margin is the larger of dimension + bar height and 8% of the height, for example 160
			// px on a 2000 px screen.
			val barHeight = PdfUtils.getActionBarSize(this@SubscriptionBlackFridayVerifyActivity).takeIf { it > 0 }
				?: resources.getDimensionPixelSize(2131165788)
			topMargin = max(resources.getDimensionPixelSize(2131165852) + barHeight, (screenHeight * 0.08f).toInt())
		}
		binding.descriptionText.text = getString(2131952439, getString(2131953144))
		binding.codeInput.apply {
			// RegexReplaceInputFilter is added after any filters already set, so it does not
			// replace them.
			filters = (this.filters?.toMutableList() ?: mutableListOf()).apply {
				add(RegexReplaceInputFilter())
			}.toTypedArray()
			transformationMethod = HideReturnsTransformationMethod.getInstance()
			addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
				// Editing hides a visible error at once and shows the clear button only while the
				// text is non-empty.
				override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
					if (binding.errorText.isVisible) {
						binding.errorText.visibility = View.INVISIBLE
					}
					if (TextUtils.isEmpty(s)) {
						binding.clearButton.visibility = View.INVISIBLE
					} else {
						binding.clearButton.visibility = View.VISIBLE
					}
				}

				override fun afterTextChanged(s: Editable) {}
			})
			// setText fires the watcher above, so a restored code also shows the clear button.
			if (!savedCode.isNullOrEmpty()) {
				setText(savedCode)
			}
		}
		binding.clearButton.setOnClickListener { binding.codeInput.setText("") }
		binding.resendText.setOnViewClick { handleSubscribeClick() }
		// When the container's bottom moves up, the content scrolls to the new bottom so the lower
		// views stay in view.
		binding.scrollContainer.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
			if (bottom < oldBottom) {
				binding.scrollContainer.scrollTo(0, bottom)
			}
		}
	}

	override fun initData() {}

	/**
	 * Empty input is ignored silently: no request is sent and no error is shown.
	 */
	private fun handleSubscribeClick() {
		val code = binding.codeInput.text.toString()
		if (code.isNotEmpty()) {
			requestPost(code)
		}
	}

	private fun requestPost(verifyCode : String){
		lifecycleScope.launch {
			// The loading view appears only if verify takes longer than 500 ms. removeCallbacks
			// below cancels it when the result arrives first.
			handler.postDelayed(timeoutRunnable, 500L)
			val status = VerifyNetworkClient.verify(this@SubscriptionBlackFridayVerifyActivity, verifyCode)
			// UI work happens only while the activity is still active. The resend text is
			// re-enabled, and its label restored, for every status.
			if (isActiveAndAlive()) {
				handler.removeCallbacks(timeoutRunnable)
				if (binding.loadingView.isVisible) {
					binding.loadingView.visibility = View.GONE
				}
				binding.resendText.isEnabled = true
				binding.resendText.setText(2131953976)
				if (status == 0) {
					EventLogger.logEvent(
						this@SubscriptionBlackFridayVerifyActivity,
						kotlin.collections.i_2.k("MWFw", "VGRwbRSq"),
						kotlin.collections.i_2.k("MWEdXzpmB3YRcjpmDV8hbztl", "fCwWB5zt")
					)
					BillingConfigImpl.isVerifySuccess = true
					// When paused, navigation is deferred to onResume. Otherwise the next screen
					// starts now and this one finishes.
					if (isPaused) {
						finishOnResume = true
					} else {
						Subscription2025BlackFridayActivity.start(this@SubscriptionBlackFridayVerifyActivity, launchFlag = true)
						finish()
					}
				} else if (status == -4) {
					ToastHelper.showToastWithDrawable(this@SubscriptionBlackFridayVerifyActivity, getString(2131953958), null)
				} else {
					binding.errorText.visibility = View.VISIBLE
					// -2 and -1 get their own messages; every other non-zero status except -4
					// shares one generic message.
					binding.errorText.text = when (status) {
						-2 -> getString(2131952151)
						-1 -> getString(2131952152)
						else -> getString(2131952510)
					}
					if (errorAnimator != null) {
						errorAnimator?.start()
					} else {
						val animator = ShakeAnimations.createShakeAnimator(binding.errorText)
						animator.start()
						errorAnimator = animator
					}
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The view event is logged only on first creation, not when the activity is recreated from
		// saved state.
		if (savedInstanceState == null) {
			EventLogger.logEvent(
				this,
				kotlin.collections.i_2.k("MWFw", "eKYdT9U0"),
				kotlin.collections.i_2.k("PWFAXzdmM3YEcgxmKV8FYTNlanMKb3c=", "Ehp2nwMJ")
			)
		} else {
			savedCode = savedInstanceState.getString(kotlin.collections.i_2.k("PW5AdSFDA2Rl", "oo4WbAK1"))
		}
		// The screen is forced into dark styling, with light status and navigation bar icons
		// turned off.
		isNightMode = true
		window.setLightNavigationBars(false)
		window.setLightStatusBars(false)
	}

	override fun onDestroy() {
		super.onDestroy()
		if (fadeAnimator != null) {
			fadeAnimator?.cancel()
			fadeAnimator = null
		}
		if (errorAnimator != null) {
			errorAnimator?.cancel()
			errorAnimator = null
		}
		// A runnable still pending would touch the views after destroy, so it is removed here.
		handler.removeCallbacks(timeoutRunnable)
	}

	override fun onResume() {
		super.onResume()
		// The flag is cleared before navigating, so a later resume cannot start the next screen
		// twice.
		if (finishOnResume) {
			finishOnResume = false
			Subscription2025BlackFridayActivity.start(this, launchFlag = true)
			finish()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// The raw input text, which may be empty, is saved for onCreate to read back.
		outState.putString(kotlin.collections.i_2.k("MW4ddSxDN2Rl", "OaDjqJ2K"), binding.codeInput.text.toString())
	}

	override fun shouldIgnoreError(): Boolean {
		// The error is shown as a failure toast, and then true is returned.
		showToast(getString(2131953589), false)
		return true
	}

	override fun showToast(message: String, success: Boolean) {
		// The icon follows success, and the flag passed to ToastHelper is its inverse.
		val iconRes = if (success) 2131232248 else 2131232247
		ToastHelper.showToastWithStatusIcon(this, false, message, !success, iconRes)
	}

	override fun getSpacer(): Space = binding.spacer

	companion object
}
