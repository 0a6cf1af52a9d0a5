package app.delegate

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view handed on as a binding, chosen by [kind].
 * 5: the signature crop screen's included panel (a FrameLayout), whose root is the view itself
 * (LazyInitializer 16, ExtractSignCropBinding.overlayBinding).
 */
class DelegateFactory(@JvmField val target: Any?, @JvmField val kind: Int) : ViewBinding {
    /** The view that holds the panel: the wrapped view itself. */
    @JvmField val container: Any? = target

    override fun getRoot(): View = target as View
}
