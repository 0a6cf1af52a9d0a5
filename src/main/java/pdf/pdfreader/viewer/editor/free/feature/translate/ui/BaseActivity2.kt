package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

/** A BasePdfActivity whose content is one view binding, made on first use by [createBinding]. */
abstract class BaseActivity2<VB : ViewBinding> : BasePdfActivity() {
    abstract fun createBinding(): VB

    val binding: VB by lazy { createBinding() }

    fun requireBinding(): VB = binding

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root
}
