/*
 * Routes one callback to a handler chosen by kind, so one function type can serve many screens.
 * Each branch casts target and the argument to the types it expects, and a mismatch throws
 * ClassCastException. Branches 0 to 15 are matched explicitly, and any other kind falls to the
 * chat branch. Most branches return Unit, but kind 7 returns null and kind 13 returns a Boolean.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate

import app.analytics.EventLogger
import android.view.View
import app.tools.ChatFragment
import app.ads2.ToastHelper
import app.binding.AiChatBinding
import app.guide.GuideSheet
import lib.zj.office.pg.control.Presentation
import lib.zj.office.wp.control.Word
import dialogs.GoToPageDialog
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslateHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.InfoDialog
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.split.SplitPdfData
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderSelectImagePreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugPageAndDialogFragment
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment
import app.font.keys.MergeSelection

class DispatchFunction(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {

        when (kind) {
            // This branch handles the page-jump action, and nothing happens when the fragment is
            // disabled, has one page or less, or has no context.
            0 -> {
                val v = p as View
                val f = target as MultiReaderFragment
                if (f.isDisabled || f.pageCount <= 1) return Unit
                val ctx = f.context ?: return Unit
                if (f.readerView != null) {
                    val rv = f.readerView!!
                    // While the reader view is still loading, the handler shows a toast and opens
                    // no dialog.
                    if (!rv.isLoaded()) {
                        ToastHelper.showCustomToast(ctx, f.getString(2131951761))
                        return Unit
                    }
                }
                // The dialog is built once and then reused, so it keeps the page count it was
                // first given.
                if (f.jumpDialog == null) {
                    f.jumpDialog = GoToPageDialog(ctx, f.pageCount)
                }
                // The listener is set again on every open, and it maps the chosen page number to a
                // view index.
                f.jumpDialog?.onJumpListener = PageSelectListener(f)
                f.jumpDialog?.show()
                return Unit
            }

            1 -> {
                val v = p as View
                val a = target as TranslateHistoryActivity
                a.finish()
                return Unit
            }

            2 -> {
                val v = p as View
                val d = target as InfoDialog
                if (d.cancelable != null) {
                    d.cancelable?.cancel()
                }
                return Unit
            }

            // The jump dialog gets mode 0 for a Word view and mode 1 for a Presentation view; any
            // other view only hides the menus.
            3 -> {
                val v = p as View
                val a = target as OfficeReaderActivity
                a.hideMenus()
                val ctrl = a.documentControl
                val view = ctrl?.getView()
                if (view is Word) {
                    a.showPageJumpDialog(0, false)
                } else if (view is Presentation) {
                    a.showPageJumpDialog(1, false)
                }
                return Unit
            }

            4 -> {
                val pdf = p as PdfPreviewEntity?
                val a = target as Word2PDFConvertActivity
                // Only the first recent entry is checked, and only when its id matches and its
                // path equals the path from before the rename.
                if (a.recentList != null && !a.recentList!!.isEmpty() && pdf != null) {
                    val cur = a.recentList!![0]
                    // Follow a rename of the file shown first
                    if (cur.id == pdf.id && cur.path == pdf.preRenamePath) {
                        cur.name = pdf.name
                        cur.path = pdf.path
                        a.operateTask?.updateEntity(pdf)
                    }
                }
                return Unit
            }

            5 -> {
                val list = p as List<*>
                val a = target as ReaderMergeChooserActivity
                a.updateSearchResults()
                return Unit
            }

            6 -> {
                val pdf = p as PdfPreviewEntity?
                val a = target as ReaderMergePdfActivity
                // This follows a rename of the first PDF in the same way as kind 4.
                if (a.pdfList != null && !a.pdfList!!.isEmpty() && pdf != null) {
                    val cur = a.pdfList!![0]
                    if (cur.id == pdf.id && cur.path == pdf.preRenamePath) {
                        cur.name = pdf.name
                        cur.path = pdf.path
                        a.operateTask?.updateEntity(pdf)
                    }
                }
                return Unit
            }

            7 -> {
                val q = p as String?
                val a = target as ReaderOldSearchActivity
                // When the query is non-null, it fills the search box, puts the cursor after the
                // last character and hides the keyboard.
                if (q != null) {
                    a.searchInput.setText(q)
                    a.searchInput.setSelection(q.length)
                    a.hideKeyboard()
                }
                return null
            }

            8 -> {
                val can = p as Boolean
                val a = target as ReaderSearchActivity
                // The loading view is hidden only on true; false leaves it as it is.
                if (can) {
                    a.binding.loadingView.visibility = View.GONE
                }
                return Unit
            }

            9 -> {
                val pdf = p as PdfPreviewEntity?
                val a = target as ReaderSplitPdfActivity
                if (a.pdfList != null && !a.pdfList!!.isEmpty() && pdf != null) {
                    val cur = a.pdfList!![0]
                    if (cur.id == pdf.id && cur.path == pdf.preRenamePath) {
                        cur.name = pdf.name
                        cur.path = pdf.path
                        a.operateTask?.updateEntity(pdf)
                    }
                }
                return Unit
            }

            10 -> {
                val size = p as Int?
                val a = target as ReaderSelectImagePreviewActivity
                // The preview is refreshed only when a size was passed.
                if (size != null) {
                    a.refreshPreview()
                }
                return Unit
            }

            11 -> {
                val cancel = p as Boolean
                val f = target as DebugPageAndDialogFragment
                // The dialog is dismissed only when cancel is true and the dialog is currently
                // showing.
                if (cancel && f.actionDialog != null && f.actionDialog!!.isShowing) {
                    f.actionDialog?.dismiss()
                }
                return Unit
            }

            12 -> {
                val v = p as View
                val c = target as SettingFragment
                val ctx = c.context
                // When the fragment has no context, neither the FAQ screen nor the event log runs.
                if (ctx != null) {
                    FAQHomeActivity.Companion.start(
                        ctx, null
                    )
                    EventLogger.log(
                        ctx,
                        kotlin.collections.i_2.k("K2UZdDFuZw==", "qIZs98tS"),
                        kotlin.collections.i_2.k("K2UZdDFuP18SYSJfF2wsY2s=", "roySJGNR")
                    )
                }
                return Unit
            }

            13 -> {
                val key = p as String
                // A name is taken by another entry with the same file name or by an existing file
                val item = MergeSelection.selectedPaths().firstOrNull { d ->
                    val data = d as SplitPdfData
                    data.fileName == key && data.id != (target as SplitPdfData).id
                }
                // For example, key "report" returns true when another entry already uses that
                // name; otherwise the result is whether "report.pdf" exists.
                return if (item != null) {
                    true
                } else {
                    MediaFileManager.getInstance()
                    MediaFileManager.fileExists(
                        key + ".pdf",
                        kotlin.collections.i_2.k("K3ABaXQ=", "rtRfnr10")
                    )
                }
            }

            14 -> {
                val pdf = p as PdfPreviewEntity?
                val cb = target as ReaderOldSearchActivity.EntityCallback
                // A null entity is dropped, and the callback is not called.
                if (pdf != null) {
                    cb.invoke(pdf)
                }
                return Unit
            }

            15 -> {
                val v = p as View
                val sheet = target as GuideSheet
                // The guide always moves to page 1 with the flag set to true.
                sheet.goToPage(1, true)
                return Unit
            }

            else -> {
                // Any kind not matched above lands here and expects an Int, which it passes on as
                // the pending position.
                val depth = p as Int
                val f = target as ChatFragment
                val binding = f.binding as AiChatBinding?
                if (binding != null) {
                    val list = binding.chatRecyclerView
                    list?.updatePendingPosition(depth)
                }
                return Unit
            }
        }
    }
}
