package app.delegate

import android.view.View
import P1.a_2

/**
 * A view handed on as a binding, chosen by [kind].
 * 5: the signature crop screen's included panel (a FrameLayout), whose root is the view itself
 * (LazyInitializer 16, ExtractSignCropBinding.include).
 */
class DelegateFactory(@JvmField val target: Any?, @JvmField val kind: Int) : a_2 {
    override fun e(): View = target as View
}
