package pdf.pdfreader.viewer.editor.free.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that inflates [getLayoutResId], then sets up its view models and its views once the
 * view exists, and hears when the view goes. It hands requests ([Interaction]: a code and its
 * value) to its activity when that is an [InteractionListener].
 */
abstract class BaseFragment : Fragment() {
    /** A request from a page to the screen that holds it: [what] is its code, [obj] its value. */
    class Interaction {
        @JvmField var what: Int = 0
        @JvmField var obj: Any? = null
    }

    interface InteractionListener {
        fun onInteraction(interaction: Interaction)
    }

    abstract fun getLayoutResId(): Int

    fun sendInteraction(what: Int, obj: Any?) {
        val listener = activity as? InteractionListener ?: return
        listener.onInteraction(Interaction().also { it.what = what; it.obj = obj })
    }

    open fun initViewModel() {}

    open fun onViewCreated() {}

    open fun onDetachView() {}

    open fun onLoadData() {}

    open fun onLoadError(th: Throwable?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDetachView()
    }
}
