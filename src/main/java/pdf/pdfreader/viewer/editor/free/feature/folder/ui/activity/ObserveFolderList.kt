package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

internal suspend fun ReaderFolderActivity.observeFolderList() {
    getFolderViewModel().folderListState.flow.collect(ObserveDataCollector(this@observeFolderList))
}
