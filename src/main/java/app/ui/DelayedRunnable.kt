package app.ui

import java.util.ArrayList
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import selection.AiPicker

/**
 * Steps posted for later, chosen by [kind], run against [target] with [arg].
 * 0: the password prompt's decrypt results, held back while the prompt had only just shown, are
 * delivered now (FadingPopup.deliverList).
 * 21: the picture preview's first load: the pages go into its grid with the open core, the pages
 * flagged picked are picked, and a saved scroll position comes back (as the long picture's
 * onFirstLoad does).
 * 26: a document file was removed from storage (DirectoryWatcher's DELETE/MOVED_FROM of a file, [arg]
 * its path): its stored rows leave the file lists, the twin of the CREATE branch's handleFile.
 * The other kinds its callers post (1, 5) do nothing yet: their jobs can't be read from them.
 */
class DelayedRunnable(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as FadingPopup).deliverList(arg as ArrayList<DecryptContainer>)
            }
            26 -> {
                val path = arg as String
                FileRepository.getPdfPreviewsSnapshot().filter { it.path == path }
                    .forEach { FileRepository.deletePreviewAsync(it) }
            }
            21 -> {
                val activity = target as Pdf2ImagePicPreviewActivity
                if (!activity.isActiveAndAlive()) return
                val adapter = activity.adapter
                adapter.pdfCore = arg as ReaderPDFCore
                adapter.items.clear()
                adapter.items.addAll(activity.selectedPages)
                adapter.notifyDataSetChanged()
                AiPicker.allPages.value = ArrayList(activity.selectedPages) // the pages that the big picture preview pages through
                activity.viewModel.selectItems(activity.selectedPages.filter { it.isSelected })
                activity.savedLayoutState?.let { activity.binding.recyclerView.layoutManager?.onRestoreInstanceState(it) }
            }
        }
    }
}
