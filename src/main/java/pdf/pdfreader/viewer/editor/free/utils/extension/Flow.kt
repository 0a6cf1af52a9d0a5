package pdf.pdfreader.viewer.editor.free.utils.extension

import base.HostActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> collect(lifecycle: Lifecycle, minActiveState: Lifecycle.State, flow: Flow<T>, block: FlowBlock<T>) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(minActiveState) {
            flow.collect { block.accept(it) }
        }
    }
}

fun <T> HostActivity.collect(minActiveState: Lifecycle.State, flow: Flow<T>, block: FlowBlock<T>) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(minActiveState) {
            flow.collect { block.accept(it) }
        }
    }
}

fun <T> Fragment.collect(minActiveState: Lifecycle.State, flow: Flow<T>, block: FlowBlock<T>) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            flow.collect { block.accept(it) }
        }
    }
}
