package pdf.pdfreader.viewer.editor.free.feature.security.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import app.binding.ViewLayoutBinding
import app.security.listener.SecurityCreatePswWatcher
import questions.CounterHolder
import android.text.TextUtils
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import app.ads2.Logger2 as LogUtils
import app.ads2.KeyboardUtils
import app.ads2.ShakeAnimations
import app.ads2.ToastHelper
import app.analytics.EventLogger
import app.crypto.PdfTitleResolver
import app.ui.DispatchLambda
import app.ui.DispatchListener
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.security.ui.adapter.SecurityQuestionSelectAdapter
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.DismissCallback
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.PopupItemClickListener
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.SecurityCreateViewModel
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.SecurityViewmodel

/**
 * The security setup screen: a password, a question (the popup of DispatchRunnable2 kind 10) and
 * its answer, saved as the SecurityData record when done (ViewActionHandler kind 7).
 */
class SecurityCreateActivity : BasePdfActivity() {
    companion object LAUNCHER {
        const val EXTRA_FROM = "security_from"

        /** Opens the setup screen, told where it was asked for. */
        @JvmStatic
        fun start(context: Context, from: String?) {
            val intent = Intent(context, SecurityCreateActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context, from: String?) = start(context, from)
    }

    val viewModel: Lazy<SecurityCreateViewModel> = lazy {
        val activity = this
        val viewModelStore = activity.viewModelStore
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val provider = androidx.lifecycle.ViewModelProvider(viewModelStore,
                defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = SecurityCreateViewModel::class
        // Local and anonymous classes have no qualified name and are rejected, because the
        // key cannot be built without one.
        val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows androidx's default ViewModelProvider key format, so lookups made
        // the standard way for this class get the same instance.
        provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java) as SecurityCreateViewModel
    }

    /** The question popup's model: the questions offered and the one picked in the popup. */
    val questionViewModel: Lazy<SecurityViewmodel> = lazy {
        androidx.lifecycle.ViewModelProvider(this)[SecurityViewmodel::class.java]
    }

    val binding: ViewLayoutBinding by lazy { ViewLayoutBinding.inflate(layoutInflater) }

    var shakeAnimator: ObjectAnimator? = null

    fun requireBinding(): ViewLayoutBinding = binding

    override fun getLayoutResId(): Int = 0

    override fun createContentView() = binding.root

    override fun initData() {
    }

    override fun initViews() {
        showQuestion()
        binding.backView.setOnClickListener { finish() } // copied from app.action.ClickHandler kind 5, which stays out of the build
        binding.etPassword.addTextChangedListener(SecurityCreatePswWatcher(this, 0))
        binding.clearView.setOnClickListener { binding.etPassword.setText("") }
        binding.questionSelector.setOnClickListener { showQuestionPopup() }
        binding.arrowView.setOnClickListener { showQuestionPopup() }
        binding.doneView.setOnClickListener { save() }
    }

    /** The question chooser: ViewActionHandler4 kind 10, copied; that dispatcher stays out of the build. */
    private fun showQuestionPopup() {
        KeyboardUtils.hideKeyboard(this)
        val contentView = this.binding.contentView
        contentView.postDelayed({
            val dialog = this
            // Nothing is built once the activity is no longer active.
            if (ActivityExtensions.isActive(dialog)) {
                val viewModel = dialog.questionViewModel.value
                val anchor = dialog.requireBinding().questionSelector
                val onItemSelected = DispatchLambda(dialog, 9)
                val onDismiss = DispatchListener(dialog, 6)
                try {
                    kotlin.collections.i_2.k("G2g1d05zDGNCcg50SyBHdTRzHGkfbnBkOW9BZCt3ISAlZTR1", "PXHZni3t")
                    LogUtils.TAG
                    val window = ListPopupWindow(dialog)
                    window.setAdapter(
                        SecurityQuestionSelectAdapter(
                            dialog,
                            viewModel.questionList.value,
                            viewModel.selectedQuestion
                        )
                    )
                    window.anchorView = anchor
                    // The popup takes the anchor's width so it lines up under the selector.
                    window.width = anchor.width
                    // The height follows the list.
                    window.height = ListPopupWindow.WRAP_CONTENT
                    window.verticalOffset = dialog.resources.getDimensionPixelSize(2131165920)
                    window.isModal = true
                    // A failure loading the background only skips the drawable; the popup is
                    // still shown.
                    try {
                        window.setBackgroundDrawable(dialog.resources.getDrawable(2131231101))
                    } catch (e: Exception) {
                        kotlin.collections.i_2.k(
                            "EmFZbDBkTHQOIBZlJCARcjtwUW8VbkdtBm4wICxhNmszcl91O2Q=",
                            "rsGscENU"
                        )
                        LogUtils.TAG
                    }
                    window.setOnItemClickListener(PopupItemClickListener(viewModel, window, onItemSelected))
                    window.setOnDismissListener(DismissCallback(onDismiss, 0))
                    window.show()
                    // The selector is marked selected only after show() returns; any exception
                    // while building the popup leaves it unselected.
                    dialog.requireBinding().questionSelector.isSelected = true
                    kotlin.collections.i_2.k("HHICcDxvL25UbTZuASAhaSZwOmFLZSkgOXUVYwFzRmYtbAF5", "Jvd57FHp")
                } catch (e: Exception) {
                    kotlin.collections.i_2.k("EmFZbDBkTHQOIBZoP3dVZCZvRWQNdwkgOGUedQ==", "EQYoUpDC")
                    LogUtils.TAG
                }
            }
        }, 200L)
    }

    /** The done button: ViewActionHandler kind 7, copied; that dispatcher stays out of the build. */
    private fun save() {
        val activity = this
        if (TextUtils.isEmpty(activity.binding.etPassword.text.toString())) {
            if (activity.shakeAnimator == null) {
                activity.shakeAnimator = ShakeAnimations.createShakeAnimator(activity.binding.etPassword)
            }
            activity.shakeAnimator?.start()
        } else {
            KeyboardUtils.hideKeyboard(activity)
            try {
                val securityData = SecurityData.getInstance(activity)
                securityData.questionId = activity.viewModel.value.questionId
                securityData.encryptedPassword = PdfTitleResolver.encrypt(activity, activity.binding.etPassword.text.toString().trim())
                val answer = activity.binding.etAnswer.text.toString()
                if (TextUtils.isEmpty(answer)) {
                    securityData.encryptedAnswer = ""
                } else {
                    securityData.encryptedAnswer = PdfTitleResolver.encrypt(activity, answer)
                }
                securityData.isSetUp = true
                securityData.save(activity)
                var location: Int? = null
                val drawable = ContextCompat.getDrawable(activity, R.drawable.icon_toast)
                ToastHelper.showToastWithDrawable(activity.application, activity.getString(R.string.security_setup_success), drawable)
                SecurityEventManager.post(SecurityEventManager.SecurityEvent(SecurityEventManager.SecurityEventType.SECURITY_SETUP_SUCCESS, null))
                activity.finish()
                if (!TextUtils.isEmpty(activity.binding.etAnswer.text.toString())) {
                    EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                }
                location = when (activity.viewModel.value.questionId) {
                    100 -> 1
                    101 -> 2
                    102 -> 3
                    103 -> 4
                    104 -> 5
                    105 -> 6
                    else -> null
                }
                if (location != null) {
                    EventLogger.logEventWithValue(activity, i_2.k("", ""), i_2.k("", ""), location.toString(), false)
                }
                EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
            } catch (e: Exception) {
                // A failed save leaves the setup unfinished; the user is told so
                if (!activity.isFinishing) {
                    ToastHelper.showToastWithDrawable(activity.application, activity.getString(R.string.msg_error_detail), null)
                }
            }
        }
    }

    /** Shows the text of the question chosen (after the popup changed it too). */
    fun showQuestion() {
        binding.questionSelector.text = CounterHolder.getQuestionText(this, viewModel.value.questionId)
    }

    override fun onDestroy() {
        shakeAnimator?.cancel()
        super.onDestroy()
    }
}
