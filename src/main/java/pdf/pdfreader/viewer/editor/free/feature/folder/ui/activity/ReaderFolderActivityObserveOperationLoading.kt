/*
 * Reflects the view model's operation state in a loading dialog and toasts, but only while the
 * activity is at least STARTED. Collection stops when the activity drops below STARTED and starts
 * again when it returns. Loading shows the dialog with the state's title. Every other state
 * dismisses it: success also toasts the scanned file path, and error toasts a generic message.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

internal suspend fun ReaderFolderActivity.observeOperationLoading() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.operationState.collect { state ->
            if (isFinishingOrDestroyed()) return@collect
            when (state) {
                is FolderOperationState.Loading -> FolderLoadingDialog.show(
                    this@observeOperationLoading,
                    state.title
                )

                is FolderOperationState.Success -> {
                    FolderLoadingDialog.dismiss()
                    // A null path still produces a toast, with empty text.
                    ToastUtils.showLong(this@observeOperationLoading, state.scanFilePath ?: "")
                }

                is FolderOperationState.Error -> {
                    FolderLoadingDialog.dismiss()
                    ToastUtils.showLong(
                        this@observeOperationLoading,
                        getString(R.string.error_msg)
                    )
                }

                FolderOperationState.Idle -> {
                    FolderLoadingDialog.dismiss()
                }
            }
        }
    }
}
