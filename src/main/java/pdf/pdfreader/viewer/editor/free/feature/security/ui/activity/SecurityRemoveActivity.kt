package pdf.pdfreader.viewer.editor.free.feature.security.ui.activity

import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.showSoftInput
import android.animation.ObjectAnimator
import android.view.View
import app.binding.SecurityRemoveBinding
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ads2.ShakeAnimations
import app.ads2.ToastHelper
import app.crypto.PdfTitleResolver
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData

/**
 * Removes the security setup: the password is asked for and, when it matches the saved one
 * (checkPassword), the SecurityData record is cleared; a wrong one shakes the field and
 * shows the security question as its hint (the saved answer stays hidden).
 */
class SecurityRemoveActivity : BasePdfActivity() {
    companion object {
        const val FLAG_MODE = 0
    }

    val binding: SecurityRemoveBinding by lazy { SecurityRemoveBinding.inflate(layoutInflater) }

    var shakeAnimator: ObjectAnimator? = null

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun initData() {
    }

    override fun initViews() {
        // ClickDispatcher3 kind 8, copied; that dispatcher stays out of the build.
        binding.backIcon.setOnClickListener { finish() }
        binding.confirmButton.setOnClickListener { checkPassword() }
        binding.passwordInput.postDelayed({
            // The keyboard is shown only while the activity is alive, so no input request
            // reaches a dead window.
            if (isAlive()) binding.passwordInput.showSoftInput()
        }, 200L)
    }

    override fun onDestroy() {
        shakeAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * The confirm button: the right password clears the SecurityData record; a wrong one shakes
     * the field and shows the hint (copied from app.ui.ActionDispatcher2 kind 10, which stays out of the build).
     */
    private fun checkPassword() {
        val activity = this
        val input = activity.binding.passwordInput.text.toString().trim()
        val config = SecurityData.getInstance(activity)
        var hint = ""
        val savedPassword: String
        if (TextUtils.isEmpty(config.encryptedPassword)) {
            savedPassword = ""
        } else {
            savedPassword = PdfTitleResolver.decrypt(config.context, config.encryptedPassword)
            kotlin.collections.i_2.k("", "")
        }
        if (TextUtils.isEmpty(input) || savedPassword != input) {
            if (TextUtils.isEmpty(input)) {
                activity.binding.errorTip.visibility = View.GONE
            } else {
                activity.binding.errorTip.visibility = View.VISIBLE
                if (TextUtils.isEmpty(config.encryptedAnswer)) {
                    activity.binding.hintText.visibility = View.GONE
                } else {
                    val hintView = activity.binding.hintText
                    kotlin.collections.i_2.k("", "")
                    if (hintView.visibility != View.VISIBLE) {
                        app.analytics.EventLogger.logEvent(
                            activity,
                            kotlin.collections.i_2.k("", ""),
                            kotlin.collections.i_2.k("", "")
                        )
                    }
                    activity.binding.hintText.visibility = View.VISIBLE
                    val hintTextView: TextView = activity.binding.hintText
                    if (!TextUtils.isEmpty(config.encryptedAnswer)) {
                        hint = questions.CounterHolder.getQuestionText(activity, config.questionId)
                        kotlin.collections.i_2.k("", "")
                    }
                    hintTextView.text = activity.getString(R.string.this_pdf_s_password, hint)
                }
            }
            if (activity.shakeAnimator == null) {
                activity.shakeAnimator = ShakeAnimations.createShakeAnimator(activity.binding.passwordInput)
            }
            val shakeAnimator: ObjectAnimator? = activity.shakeAnimator
            if (shakeAnimator != null) {
                shakeAnimator.start()
            }
        } else {
            config.isSetUp = false
            config.encryptedPassword = ""
            config.encryptedAnswer = ""
            config.save(activity)
            val drawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.toast_icon_green)
            ToastHelper.showToastAtOffset(
                activity.application, activity.getString(R.string.security_remove_successfully), true,
                drawable, -1
            )
            activity.finish()
            app.analytics.EventLogger.logEvent(
                activity, kotlin.collections.i_2.k("", ""),
                kotlin.collections.i_2.k("", "")
            )
            val hintView = activity.binding.hintText
            kotlin.collections.i_2.k("", "")
            if (hintView.visibility == View.VISIBLE) {
                app.analytics.EventLogger.logEvent(
                    activity, kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", "")
                )
            }
        }
    }
}
