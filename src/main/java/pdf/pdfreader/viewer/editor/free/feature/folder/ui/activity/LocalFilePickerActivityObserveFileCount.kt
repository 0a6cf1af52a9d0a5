/*
 * Shows the empty view whenever the collected file count is zero, collecting only while the
 * activity is at least started and stopping when it stops.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Observe file count to show empty state.
 */
internal suspend fun LocalFilePickerActivity.observeEmptyState() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fileCount
            .collect { count ->
                binding.emptyView.isVisible = count == 0
                if (count == 0) {
                    // Setting false asks for light status bar icons, and this branch never sets it
                    // back to true when files appear again.
                    androidx.core.view.WindowCompat.getInsetsController(
                        window,
                        binding.emptyView
                    ).isAppearanceLightStatusBars = false
                }
            }
    }
}
