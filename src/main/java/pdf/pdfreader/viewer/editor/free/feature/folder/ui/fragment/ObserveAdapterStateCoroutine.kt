/*
 * Collects the fragment's adapter state only while it is STARTED, restarting on each start; invoke
 * suspends until the lifecycle is destroyed.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Coroutine lambda để observe adapter state.
 */
internal class ObserveAdapterStateCoroutine(
    private val fragment: FolderNewFragment
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.collectAdapterState()
        }
    }
}
