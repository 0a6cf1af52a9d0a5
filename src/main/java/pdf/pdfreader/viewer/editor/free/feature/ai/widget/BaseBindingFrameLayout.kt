package pdf.pdfreader.viewer.editor.free.feature.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * A frame that inflates its content through a view binding when it is created, then lets the
 * subclass set its views up.
 */
abstract class BaseBindingFrameLayout<T : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var binding: T? = null

    init {
        binding = inflateBinding(LayoutInflater.from(context))
        initViews(context)
    }

    abstract fun inflateBinding(from: LayoutInflater): T

    open fun initViews(context: Context) {
    }
}
