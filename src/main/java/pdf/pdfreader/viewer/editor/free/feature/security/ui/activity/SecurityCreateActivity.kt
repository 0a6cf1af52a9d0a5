package pdf.pdfreader.viewer.editor.free.feature.security.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import app.binding.ViewLayoutBinding
import app.security.listener.SecurityCreatePswWatcher
import app.ui.ViewActionHandler
import app.ui.ViewActionHandler4
import questions.CounterHolder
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
        val chooser = ViewActionHandler4(this, 10)
        binding.questionSelector.setOnClickListener { chooser.invoke(it) }
        binding.arrowView.setOnClickListener { chooser.invoke(it) }
        val save = ViewActionHandler(this, 7)
        binding.doneView.setOnClickListener { save.invoke(it) }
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
