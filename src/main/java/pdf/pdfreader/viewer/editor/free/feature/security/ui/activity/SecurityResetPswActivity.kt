/*
 * Runs the screen where the user retypes the password saved in SecurityData and then either moves
 * on to the security-question answer field or, in setup mode, has the view model remove the
 * password from the chosen PDF. start launches it with the PDF entity and the mode as extras, and
 * initViews reads them back and wires the clicks. checkPassword compares the trimmed input with
 * the decrypted stored password. On a mismatch it shakes the visible field through
 * updateAnimation. While removal runs, a progress callback hides the result view, shows an overlay
 * and turns off back and the next button, and refreshViews later undoes all of that. The visible
 * step survives recreation through a saved boolean.
 */
package pdf.pdfreader.viewer.editor.free.feature.security.ui.activity

import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.showSoftInput
import analytics.EventFrequencyTracker
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.ui.ActionDispatcher
import app.ui.PatternInputFilter
import app.ui.ShotClickListener
import app.crypto.PdfTitleResolver
import app.security.listener.ResetPswTaskCallback
import functions.ActionCallback
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard
import app.binding.SecurityResetPswBinding
import app.analytics.EventLogger
import java.io.Serializable
import pdf.pdfreader.viewer.editor.free.utils.extension.forceShowKeyboard
import kotlin.collections.i_2
import app.security.listener.ResetPswWatcher
import app.font.keys.PdfItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.SecurityViewmodel
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import questions.CounterHolder
import app.callback.ReaderUtils
import app.ads2.ShakeAnimations
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod

class SecurityResetPswActivity : BasePdfActivity() {
    /**
     * Helpers that live outside any instance: one launches the screen and one restores its idle
     * state after a removal attempt.
     */
    companion object Launcher {
        /**
         * Keys that initViews, onCreate and onSaveInstanceState use to read the extras and the
         * saved step.
         */
        val EXTRA_PDF_ENTITY = i_2.k("", "")
        val EXTRA_SETUP_MODE = i_2.k("", "")
        val STATE_QUESTION_VISIBLE = i_2.k("", "")

        /**
         * Undoes the busy state that the progress callback in checkPassword sets up. In setup mode
         * it stops and hides the loading animation and shows the result view. Otherwise it stops
         * and hides the success and error animations and shows the second step and the action
         * link. In both modes the overlay goes away and back and the next button work again. It
         * touches views, so it must run on the main thread.
         */
        fun refreshViews(activity: SecurityResetPswActivity) {
            if (activity.isSetupMode) {
                activity.binding.loadingAnim.cancelAnimation()
                activity.binding.loadingAnim.visibility = View.GONE
                activity.binding.resultView.visibility = View.VISIBLE
            } else {
                activity.binding.successAnim.cancelAnimation()
                activity.binding.successAnim.visibility = View.GONE
                activity.binding.errorAnim.cancelAnimation()
                activity.binding.errorAnim.visibility = View.GONE
                activity.binding.stepTwoView.visibility = View.VISIBLE
                activity.binding.actionLink.visibility = View.VISIBLE
            }
            activity.binding.overlayView.visibility = View.GONE
            activity.isBackEnabled = true
            activity.binding.nextButton.setEnabled(true)
        }

        /**
         * Only a launch outside setup mode is counted by the daily tracker. After startActivity,
         * the fade-in transition goes to the calling Activity, or to the app's top activity when
         * context is not an Activity; if neither exists, the default transition stays.
         */
        fun start(context: Context, pdfEntity: PdfPreviewEntity, setupMode: Boolean) {
            if (!setupMode) {
                val isInitialized = EventFrequencyTracker.initialized
                EventFrequencyTracker.trackDaily(i_2.k("", ""))
            }
            val intent = Intent(context, SecurityResetPswActivity::class.java)
            intent.putExtra(i_2.k("", ""), pdfEntity)
            intent.putExtra(i_2.k("", ""), setupMode)
            context.startActivity(intent)
            var activity: Activity? = if (context is Activity) context else null
            if (activity == null) {
                activity = ReaderPdfApplication.getTopActivity()
            }
            if (activity != null) {
                activity.overridePendingTransition(R.anim.anim_alpha_enter, 0)
            }
        }
    }

    /**
     * Created on first access; ViewModelProvider keeps the same instance across configuration
     * changes, so a removal already started is not lost on rotation.
     */
    val viewModel: SecurityViewmodel by lazy {
        ViewModelProvider(this)[SecurityViewmodel::class.java]
    }
    var isSetupMode: Boolean = false
    var pdfEntity: PdfPreviewEntity? = null
    var pdfInfo: PdfItem? = null
    /**
     * Holds the last shake animator so that onDestroy can cancel it.
     */
    var animator: ObjectAnimator? = null
    var isLoading: Boolean = false
    /**
     * Gates both the back callback and the next button; it is false only while a removal is in
     * progress.
     */
    @JvmField
    var isBackEnabled: Boolean = true
    /**
     * False while the password is masked and true while it is shown as plain text;
     * togglePasswordVisibility flips it.
     */
    var isPasswordHidden: Boolean = false
    /**
     * Stays enabled, so a back press while isBackEnabled is false is consumed and does nothing,
     * instead of falling through to the default finish.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isBackEnabled) {
                finish()
            }
        }
    }
    /**
     * Inflated on first access; createContentView hands its root to the base class.
     */
    val binding: SecurityResetPswBinding by lazy {
        SecurityResetPswBinding.inflate(layoutInflater)
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initViews() {
        // Registered with this activity as lifecycle owner, so the callback is removed again when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        window.setBackgroundDrawableResource(R.color.white)
        // A missing or differently typed extra leaves pdfEntity null. pdfInfo then stays null too,
        // and checkPassword never starts a removal.
        val serializableExtra: Serializable? = intent.getSerializableExtra(EXTRA_PDF_ENTITY)
        val isPreviewEntity = serializableExtra is PdfPreviewEntity
        this.pdfEntity = if (isPreviewEntity) serializableExtra as PdfPreviewEntity else null
        this.isSetupMode = intent.getBooleanExtra(EXTRA_SETUP_MODE, false)
        if (isSetupMode) {
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""))
        } else {
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""))
        }
        val currentPdfEntity = this.pdfEntity
        this.pdfInfo = if (currentPdfEntity != null) ReaderUtils.toPdfItem(currentPdfEntity) else null
        binding.answerEdit.forceShowKeyboard()
        if (isSetupMode) {
            binding.titleText.text = getString(R.string.apdfr_module_security_title_secret_question)
        } else {
            binding.titleText.text = getString(R.string.apdfr_module_security_title_forget_password)
        }
        // The stored question id picks both the hint text and the keyboard type for the answer
        // field.
        val currentQuestionId = SecurityData.getInstance(this).questionId
        binding.hintText.text = CounterHolder.getQuestionText(this, currentQuestionId)
        // Question 101 is answered with digits
        if (currentQuestionId == 101) {
            binding.answerEdit.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.answerEdit.inputType = InputType.TYPE_CLASS_TEXT
        }
        // Tapping the question container runs the password check.
        binding.questionContainer.setOnViewClick { checkPassword() }
        binding.answerEdit.addTextChangedListener(
            ResetPswWatcher(
                this
            )
        )
        // Clears only the password field; the answer field keeps its text.
        binding.backIcon.setOnViewClick {
            // ViewActionHandler4 kind 11, copied; that dispatcher stays out of the build.
            val inputEditText = binding.passwordEdit
            inputEditText.text?.clear()
        }
        // Closes the screen unless a removal is running.
        binding.nextButton.setOnClickListener { if (isBackEnabled) finish() } // copied from app.action.ClickHandler kind 6, which stays out of the build
        // Creates the view model before the password input is set up
        viewModel
        binding.passwordEdit.setFilters(arrayOf<InputFilter>(PatternInputFilter(1)))
        // The field starts masked, which matches isPasswordHidden being false.
        this.isPasswordHidden = false
        binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance())
        binding.visibilityButton.setOnClickListener { togglePasswordVisibility() }
        binding.submitContainer.setOnViewClick(ActionDispatcher(this, 11))
        binding.actionLink.setOnViewClick(ShotClickListener(this, 8))
        // True means the password step was showing when the state was saved, and false means the
        // answer step was showing.
        val currentRestored = this.restoredQuestionVisible
        if (currentRestored != null) {
            if (currentRestored) {
                binding.passwordLayout.visibility = View.VISIBLE
                binding.answerLayout.visibility = View.GONE
            } else {
                binding.passwordLayout.visibility = View.GONE
                binding.answerLayout.visibility = View.VISIBLE
            }
        } else {
            // On a fresh launch the layouts stay as inflated, and the answer field asks for the
            // keyboard 200 ms later.
            binding.answerEdit.postDelayed({
                // Shown only while the activity is alive, so no input request reaches a dead
                // window.
                if (isAlive()) binding.answerEdit.showSoftInput()
            }, 200L)
        }
    }

    override fun initData() {
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Null on a fresh launch; otherwise it holds the passwordLayout visibility saved in
     * onSaveInstanceState.
     */
    var restoredQuestionVisible: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already in place if the base class
        // builds the views during that call.
        this.restoredQuestionVisible = savedInstanceState?.getBoolean(STATE_QUESTION_VISIBLE)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        val localAnimator = this.animator
        if (localAnimator != null) {
            // Stops a shake that is still running, so it does not keep animating a view after the
            // activity is destroyed.
            localAnimator.cancel()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves true while the password step is visible; onCreate reads it back and initViews
        // restores the matching layout.
        outState.putBoolean(
            STATE_QUESTION_VISIBLE,
            binding.passwordLayout.visibility == View.VISIBLE
        )
    }

    /** The password check: ViewActionHandler kind 8, copied; that dispatcher stays out of the build. */
    private fun checkPassword() {
        val activity = this
        // Trimmed before comparing, so an input of " 1234 " matches a stored "1234".
        val text = activity.binding.passwordEdit.text.toString().trim()
        if (!TextUtils.isEmpty(text)) {
            val data = SecurityData.getInstance(activity)
            // With no stored password this yields "". The input is non-empty here, so it can never
            // match, and the error path below runs.
            val savedPassword = if (TextUtils.isEmpty(data.encryptedPassword)) {
                ""
            } else {
                PdfTitleResolver.decrypt(data.context, data.encryptedPassword)
            }
            if (savedPassword == text) {
                // In setup mode a match starts the removal of the PDF's password. Otherwise it
                // only moves the user to the answer step.
                if (activity.isSetupMode) {
                    val passwordInput = activity.binding.passwordEdit
                    passwordInput.hideKeyboard()
                    // The start of the removal: app.ui.LazyViewFactory kind 3, a class that R8 merged
                    // from many jobs and that the tree lacks. It shows the progress that
                    // refreshViews hides again (the setup mode's loading animation).
                    val dialog = object : ActionCallback<Unit> {
                        override fun invoke() {
                            activity.binding.loadingAnim.visibility = View.VISIBLE
                            activity.binding.loadingAnim.playAnimation()
                            activity.binding.resultView.visibility = View.GONE
                            activity.binding.overlayView.visibility = View.VISIBLE
                            activity.isBackEnabled = false
                            activity.binding.nextButton.setEnabled(false)
                        }
                    }
                    // Handed to ResetPswTaskCallback together with the progress callback; its only
                    // action here is a weekly tracker event.
                    val callbacks = object : ActionCallback<Unit> {
                        override fun invoke() {
                            // ads.banner.UiStateProvider kind 3, copied; that merged class is
                            // another interface's (callback.ActionCallback).
                            EventFrequencyTracker.trackWeekly(i_2.k("N29CZQp1AmwOYw5fNG8bZQ==", "OAxMAWVM"))
                        }
                    }
                    // The removal starts only when both the entity and its PdfItem exist.
                    // Otherwise the keyboard closes and the screen stays as it is.
                    val pdfEntity = activity.pdfEntity
                    if (pdfEntity != null) {
                        val pdfInfo = activity.pdfInfo
                        if (pdfInfo != null) {
                            // The dispatcher read the remembered password as pdfInfo.password: PdfItem holds it as title.
                            activity.viewModel.removePsw(activity, pdfEntity.path, pdfInfo.title, ResetPswTaskCallback(dialog, pdfEntity, activity, callbacks))
                        }
                    }
                    // Returns so that a correct password skips the error display and the shake.
                    return
                }
                activity.binding.answerLayout.visibility = View.VISIBLE
                activity.binding.passwordLayout.visibility = View.GONE
                val editText = activity.binding.answerEdit
                editText.forceShowKeyboard()
                return
            }
        }
        // An empty input hides the error, yet it still falls through to the shake below.
        if (TextUtils.isEmpty(text)) {
            activity.binding.errorText.visibility = View.GONE
        } else {
            activity.binding.errorText.visibility = View.VISIBLE
            // With no stored answer, no hint is offered.
            if (TextUtils.isEmpty(SecurityData.getInstance(activity).encryptedAnswer)) {
                activity.binding.answerHintText.visibility = View.GONE
            } else {
                val textView = activity.binding.answerHintText
                // Logs only when the hint is about to appear, not on each repeated failure while
                // it is already showing.
                if (textView.visibility != View.VISIBLE) {
                    EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                }
                activity.isLoading = true
                activity.binding.answerHintText.visibility = View.VISIBLE
                val answerText = activity.binding.answerHintText
                val data = SecurityData.getInstance(activity)
                // Puts the question text of the stored question id into the security_answer_is
                // string.
                val pendingAnswer = if (TextUtils.isEmpty(data.encryptedAnswer)) {
                    ""
                } else {
                    CounterHolder.getQuestionText(activity, data.questionId)
                }
                answerText.text = activity.getString(R.string.security_answer_is, pendingAnswer)
            }
        }
        // Runs for both an empty and a wrong input.
        activity.updateAnimation()
    }

    fun updateAnimation() {
        // The answer field wins when both layouts are visible, and the result is null when neither
        // is. The animator is kept in animator for onDestroy.
        var objectAnimator: ObjectAnimator? = if (binding.answerLayout.visibility == View.VISIBLE) {
            ShakeAnimations.createShakeAnimator(binding.answerEdit)
        } else {
            if (binding.passwordLayout.visibility == View.VISIBLE) {
                ShakeAnimations.createShakeAnimator(binding.passwordEdit)
            } else {
                null
            }
        }
        this.animator = objectAnimator
        if (objectAnimator != null) {
            objectAnimator.start()
        }
    }

    /** Shows or masks the typed password, keeping the cursor at its end (copied from app.ui.ViewClickListener kind 4, which stays out of the build). */
    private fun togglePasswordVisibility() {
        val activity = this
        // The old value decides the direction: false means the password is masked now, so it is
        // switched to plain text.
        val wasVisible = activity.isPasswordHidden
        activity.isPasswordHidden = !wasVisible
        if (!wasVisible) {
            activity.binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            activity.binding.visibilityButton.setImageResource(2131231815)
        } else {
            activity.binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance())
            activity.binding.visibilityButton.setImageResource(2131231816)
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text; an empty field is skipped.
        val text: Editable? = activity.binding.passwordEdit.getText()
        if (text != null && !TextUtils.isEmpty(text.toString())) {
            val password = text.toString()
            activity.binding.passwordEdit.setSelection(password.length)
        }
    }
}
