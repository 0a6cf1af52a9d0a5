/*
 * Shows or hides the loading container for each loading flag. It logs an error when loading starts
 * while the view model reports its source as empty.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.view.View
import android.widget.FrameLayout
import kotlin.collections.i_2
import kotlinx.coroutines.flow.FlowCollector
import logging.logError
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * Named collector for the operation loading state; shows the loading container while loading.
 */
internal class OperationLoadingCollector(private val activity: ReaderFolderActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(isLoading: Boolean) {
        // Returns early once the activity is finishing or destroyed, so late flags leave the
        // binding untouched.
        if (activity.isFinishingOrDestroyed()) return
        val frameContainer: FrameLayout = activity.getBinding().loadingLayout.frameContainer
        frameContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading && activity.getOperationLoadingViewModel().sourceEmpty) {
            logError(i_2.k("", ""), "")
        }
    }
}
