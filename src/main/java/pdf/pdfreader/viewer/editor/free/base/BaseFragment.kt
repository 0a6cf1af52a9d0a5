package pdf.pdfreader.viewer.editor.free.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that inflates [getLayoutResId], then sets up its view models and its views once the
 * view exists, and hears when the view goes.
 */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutResId(): Int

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
