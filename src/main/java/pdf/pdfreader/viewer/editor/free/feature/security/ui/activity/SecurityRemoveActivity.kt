package pdf.pdfreader.viewer.editor.free.feature.security.ui.activity

import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.showSoftInput
import android.animation.ObjectAnimator
import android.view.View
import app.binding.SecurityRemoveBinding
import app.ui.ActionDispatcher2
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

/**
 * Removes the security setup: the password is asked for and, when it matches the saved one
 * (ActionDispatcher2 kind 10), the SecurityData record is cleared; a wrong one shakes the field and
 * shows the saved hint.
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
        val confirm = ActionDispatcher2(this, 10)
        binding.confirmButton.setOnClickListener { confirm.invoke(it) }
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
}
