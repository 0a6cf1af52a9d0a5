package pdf.pdfreader.viewer.editor.free.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment on a view binding: the binding is made when the view is created, then the fragment
 * reads its arguments, sets up its content and starts observing.
 */
abstract class BaseFragment2<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initData(savedInstanceState: Bundle?) {}

    open fun setupContent() {}

    open fun initObserver() {}

    fun requireContentView(): View = binding.root

    /** A view of the content, found by its id. */
    fun findView(id: Int): View = binding.root.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        setupContent()
        initObserver()
    }
}
