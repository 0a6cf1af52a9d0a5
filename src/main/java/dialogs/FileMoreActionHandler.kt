package dialogs

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ads2.FileOpenLauncher
import app.ads2.PdfReaderHolder
import app.ads2.ReaderLauncher
import app.ads2.ToastHelper
import app.ads4.FullAdHelper
import app.db2.FileTypeChecker
import app.db2.PdfPreviewCache
import app.dialog.Cancelable
import app.sheet.ActionSheet
import app.ui.FileInfoDialog
import app.ui.PasswordDialog
import app.ui.PreviewEntityListener
import app.ui.dialog.ProgressDialog2
import app.telnonix.PasswordPresenter
import app.util.PdfUtils
import common.DecryptResultAction
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import base.HostActivity
import callbacks.FileActionCallback
import event.ReaderEvent
import operation.OperationCallback
import org.greenrobot.eventbus.EventBus
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import tools.PdfCheckCallback

/**
 * The row menus' actions (PreviewMenuSheet2, FileRenameDialog) of a page that lists files, the
 * folder page (FolderFileAdapter). Each call does the job that the search screen's entry listener
 * does for the same call, on [activity]: [callback] hears the file that changed (renamed, deleted,
 * its marks or password), so the page lists it anew, and [source] names the page as the origin of
 * the tools it starts.
 */
class FileMoreActionHandler(
    private val activity: Activity,
    private val callback: FileActionCallback,
    private val source: String,
) : PreviewEntityListener {

    /** Remove from recent, once confirmed. */
    override fun onOpen(entity: PdfPreviewEntity) {
        val dialog = RecentDialog(activity)
        dialog.cancelable = object : Cancelable {
            override fun prepare() {
                entity.recent = 0
                PdfPreviewCache.getInstance(activity).syncPreviewState(entity)
                EventBus.getDefault().post(ReaderEvent().also { it.recentRemoved = true; it.entity = entity })
                callback.invoke(entity)
            }

            override fun cancel() {}
        }
        dialog.show()
    }

    /** Split: the split screen opens on the file, on its decrypted copy when it is locked ([enabled]). */
    override fun onMove(entity: PdfPreviewEntity, enabled: Boolean, sourceType: Int) {
        if (enabled) {
            decryptThen(entity) { decrypted ->
                ReaderSplitPdfActivity.start(sourceType, activity, source, source,
                    PdfUtils.copyEntityWithPath(decrypted.first().newPath, entity), null)
                FullAdHelper.canShowFullAd(activity)
            }
        } else {
            ReaderSplitPdfActivity.start(sourceType, activity, source, source, entity, null)
            FullAdHelper.canShowFullAd(activity)
        }
    }

    /** The file goes to the Word converter and becomes a recent one. */
    override fun onShare(entity: PdfPreviewEntity) {
        markRecent(entity)
        Word2PDFConvertActivity.Launcher.start(activity, entity.path, entity, source, null)
    }

    /** Print: office documents print straight away, a PDF once it opened (with its password). */
    override fun onFavorite(entity: PdfPreviewEntity) {
        val path = entity.path
        if (path.isNullOrEmpty()) return
        if (FileTypeChecker.canOpenDirectly(entity.file) && activity is FragmentActivity) {
            ReaderLauncher.getInstance().launch(activity, null, path)
        } else {
            onPrint(entity)
        }
    }

    /** Compress: the compress screen opens once the PDF opened (an empty password if it did not). */
    override fun onCompress(entity: PdfPreviewEntity) {
        PdfReaderHolder(activity, entity).open(entity.path, object : CheckResult() {
            override fun onResult(status: Int, password: String?, success: Boolean) {
                CompressPdfActivity.start(activity, entity, source, if (success) password else "", null)
            }
        })
    }

    /** No job hangs on this call (as on the search screen). */
    override fun onRename(entity: PdfPreviewEntity) {}

    /** No job hangs on this call (as on the search screen). */
    override fun onDelete(entity: PdfPreviewEntity) {}

    /** Print a PDF once it opened with its password. */
    override fun onPrint(entity: PdfPreviewEntity) {
        val path = entity.path
        PdfReaderHolder(activity, entity).open(path, object : CheckResult() {
            override fun onResult(status: Int, password: String?, success: Boolean) {
                if (success) PdfFileHelper.printFile(activity, activity, path, password)
            }
        })
    }

    /** Rename. */
    override fun onCopy(entity: PdfPreviewEntity) = rename(entity)

    /** Set ([enabled]) or clear the file's password. */
    override fun onPin(entity: PdfPreviewEntity, enabled: Boolean) {
        val done = object : OperationCallback {
            override fun onComplete(path: String?, encrypt: Boolean, password: String?, result: PdfPreviewEntity?) {
                callback.invoke(result ?: entity)
            }
        }
        PasswordDialog(activity, enabled, entity, PasswordDialog.PasswordConfirmListener { }, done).show()
    }

    /** Delete, once confirmed: the file goes into the recycle bin; cancelling stops the deletes. */
    override fun onLock(entity: PdfPreviewEntity) {
        val dialog = ProgressDialog2(activity)
        dialog.cancelable = object : Cancelable {
            override fun prepare() {
                DeleteFileHelper.deleteFiles(activity, listOf(entity), { _, state ->
                    if (state.completed || state.aborted) callback.invoke(entity)
                    Unit
                })
            }

            override fun cancel() {
                DeleteFileHelper.cancelAll()
            }
        }
        dialog.show()
    }

    /** PDF to images: a sheet offers the two ways; a locked file ([enabled]) is decrypted first. */
    override fun onStar(entity: PdfPreviewEntity, enabled: Boolean) {
        val sheet = ActionSheet(activity)
        sheet.firstAction = { openPdfToImage(entity, false, enabled) }
        sheet.secondAction = { openPdfToImage(entity, true, enabled) }
        sheet.show()
    }

    /** Open the file in the reader; a locked one ([enabled]) with the password its prompt took. */
    override fun onArchive(entity: PdfPreviewEntity, enabled: Boolean) {
        if (enabled) {
            decryptThen(entity) { decrypted ->
                FileOpenLauncher.openFile(activity, entity.path, decrypted.first().password, source, null)
                FullAdHelper.canShowFullAd(activity)
            }
        } else {
            FileOpenLauncher.openFile(activity, entity.path, "", source, null)
            FullAdHelper.canShowFullAd(activity)
        }
    }

    /** The favourite mark flips ([enabled]: it was a favourite) and a toast tells which way. */
    override fun onSelect(entity: PdfPreviewEntity, enabled: Boolean) {
        entity.favorite = if (enabled) 0 else 1
        entity.favoriteDate = System.currentTimeMillis()
        PdfPreviewCache.getInstance(activity).syncPreviewState(entity)
        EventBus.getDefault().post(ReaderEvent().also { it.favoriteChanged = true; it.entity = entity })
        val favorites = activity.getString(R.string.folder_name_favorites)
        if (entity.favorite == 1) {
            ToastHelper.showToastWithDrawable(activity, activity.getString(R.string.is_added_to, favorites),
                ContextCompat.getDrawable(activity, R.drawable.ic_toast_favorite))
        } else {
            ToastHelper.showToastAtOffset(activity, activity.getString(R.string.is_removed_from, favorites), true, null, -1)
        }
        callback.invoke(entity)
    }

    /** No job hangs on this call (the search screen only logs it). */
    override fun onDuplicate(entity: PdfPreviewEntity) {}

    /** Merge: the merge chooser opens with this file chosen; a locked one ([enabled]) decrypted first. */
    override fun onToggle(entity: PdfPreviewEntity, enabled: Boolean) {
        if (enabled) {
            decryptThen(entity) { decrypted ->
                val chosen = decrypted.map {
                    MergePdfData(it.pdfPreviewEntity, it.password.isNotEmpty(), it.newPath, it.password, it.pdfPreviewEntity.id)
                }
                ReaderMergeChooserActivity.startWithList(activity, ArrayList(chosen), source, source, ToolsRouteParm(source))
                FullAdHelper.canShowFullAd(activity)
            }
        } else {
            val data = MergePdfData(FileTypeChecker.getPath(entity), false, "", "", entity.id)
            ReaderMergeChooserActivity.startWithData(activity, data, source, source, ToolsRouteParm(source))
            FullAdHelper.canShowFullAd(activity)
        }
    }

    /** The file's details. */
    override fun onMarkRead(entity: PdfPreviewEntity) {
        FileInfoDialog(activity, entity).show()
    }

    /** Edit: the file opens in the editor and becomes a recent one. */
    override fun onExport(entity: PdfPreviewEntity) {
        markRecent(entity)
        FileOpenLauncher.openPreviewInNewTask(activity, entity.path, entity, true, 0, source, null)
    }

    /** Add to the home screen, where the launcher can pin shortcuts. */
    override fun onSave(entity: PdfPreviewEntity) {
        val host = activity as? HostActivity ?: return
        val page = callback.target as? FolderNewFragment ?: return
        if (ShortcutHelper.isPinSupported(host)) {
            ShortcutHelper.tryInstallIcon(entity.path, host, ShortcutRationaleHelper(), page.pinResults, null)
        }
    }

    /** Rename: the new name is given in a dialog; the dialog stays open when it fails. */
    private fun rename(entity: PdfPreviewEntity) {
        val dialog = RenameDialog(activity, entity.path)
        dialog.setContent(entity.name, entity.path)
        dialog.callback = object : RenameDialog.RenameCallback {
            override fun onRename(text: String, isValid: Boolean) {
                val result = PdfFileHelper.renameFile(activity, entity.file, text, -1)
                val file = result[0] as java.io.File?
                if (result[1] == 1 && file != null) {
                    dialog.cancel()
                    entity.date = file.lastModified()
                    entity.path = file.path
                    entity.name = text
                    PdfFileHelper.removePreviewEntity(activity, entity)
                    EventBus.getDefault().post(ReaderEvent().also { it.renamed = true; it.entity = entity })
                    callback.invoke(entity)
                } else {
                    dialog.onFailure()
                }
            }
        }
        dialog.show()
    }

    private fun markRecent(entity: PdfPreviewEntity) {
        entity.recent = 1
        entity.recentDate = System.currentTimeMillis()
        FileRepository.updatePreview(entity)
        PdfPreviewCache.getInstance(activity).syncPreviewState(entity)
    }

    private fun openPdfToImage(entity: PdfPreviewEntity, folder: Boolean, locked: Boolean) {
        if (locked) {
            decryptThen(entity) { decrypted ->
                Pdf2ImagePicPreviewActivity.Launcher.launch(activity, entity, entity.path, folder, source, decrypted.first().password)
                FullAdHelper.canShowFullAd(activity)
            }
        } else {
            Pdf2ImagePicPreviewActivity.Launcher.launch(activity, entity, entity.path, folder, source, "")
            FullAdHelper.canShowFullAd(activity)
        }
    }

    /**
     * The password prompt for a locked file, as the search screen runs it: once it decrypted the
     * file (the row takes the copy's lock state and password), [next] gets the decrypted copies; a
     * prompt that ends with none does nothing.
     */
    private fun decryptThen(entity: PdfPreviewEntity, next: (List<DecryptContainer>) -> Unit) {
        val handler = object : PasswordPresenter.ResultHandler {
            override fun onResult(decryptedContainers: List<DecryptContainer>) {
                if (decryptedContainers.isNotEmpty()) next(decryptedContainers)
            }
        }
        PasswordPresenter(activity, arrayListOf(FileTypeChecker.getPath(entity)), DecryptResultAction(8, entity, handler)).startDecrypt()
    }

    /** A PDF open check whose start, cancel and failure need nothing. */
    private abstract class CheckResult : PdfCheckCallback {
        override fun onStart() {}
        override fun onCancel() {}
        override fun onError() {}
    }
}
