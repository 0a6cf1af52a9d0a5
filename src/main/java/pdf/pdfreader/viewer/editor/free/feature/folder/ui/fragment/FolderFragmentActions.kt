package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode

class FolderFragmentActions(val fragment: FolderNewFragment) {
    fun refresh() {
        fragment.refreshList()
    }

    fun startDrag(fromPosition: Int) {
        fragment.dragHelper.value.startDrag(fromPosition)
    }

    fun selectAll() {
        fragment.getSelectViewModel().setSelectMode(FolderSelectMode.AllSelect)
    }
}
