/*
 * Sends each loading flag to OperationLoadingCollector, which shows or hides the loading
 * container.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

internal suspend fun ReaderFolderActivity.observeOperationLoading() {
    getOperationLoadingViewModel().loading.flow.collect(OperationLoadingCollector(this@observeOperationLoading))
}
