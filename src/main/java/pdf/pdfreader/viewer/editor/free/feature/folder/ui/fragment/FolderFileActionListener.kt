package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import app.analytics.EventLogger
import android.content.Context
import app.db2.FileTypeChecker
import app.db2.PdfPreviewCache
import java.io.File
import app.font.keys.FontKeys
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.filemodule.FileModuleCallback
import pdf.pdfreader.viewer.editor.free.filemodule.FileOperator
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import app.ui.InputDialog

class FolderFileActionListener(
    private val fragment: FolderNewFragment,
    private val entity: PdfPreviewEntity,
    private val extension: String,
    private val context: Context,
    private val folder: String?,
) : InputDialog.ResultCallback {
    override fun onResult(inputText: String, isValid: Boolean) {
        EventLogger.logEvent(
            fragment.l(),
            i_2.k("", ""),
            i_2.k("", ""),
            FontKeys.normalizeFontName(fragment.getFromPage()) + "_" +
                PathUtils.toEventValue(entity.otherStrOne),
            false
        )
        val newFileName = "$inputText.${extension}"
        val oldFilePath = entity.filePath ?: ""
        val targetFolder = MediaFileManager.documentsDirType
        FileOperator.saveAs(
            context, oldFilePath, targetFolder, folder,
            newFileName, FileOperationCallback(fragment, entity, context)
        )
    }

    class FileOperationCallback(
        private val fragment: FolderNewFragment,
        private val entity: PdfPreviewEntity,
        private val context: Context,
    ) : FileModuleCallback {
        override fun onPathCreated(operation: String?) {
            if (fragment.inputDialog?.isShowing == true) {
                fragment.inputDialog?.setButtonsEnabled(false)

                fragment.inputDialog?.apply {
                    if (isPending) {
                        setCancelable(false)
                        handler.postDelayed(dismissTask, 300)
                    }
                }
            }

        }

        override fun onSaved(operation: Int, outputPath: String?) {
            EventLogger.logEvent(
                fragment.l(),
                i_2.k("", ""),
                i_2.k("", ""),
                FontKeys.normalizeFontName(
                    fragment.getFromPage()
                ) + "_" + PathUtils.toEventValue(entity.otherStrOne),
                false
            )
            fragment.inputDialog?.dismiss()
            val pdfFile = File(outputPath ?: "")
            if (pdfFile.exists()) {
                val pdfPreview = PdfPreviewEntity()
                pdfPreview.setDate(pdfFile.lastModified())
                pdfPreview.setPath(pdfFile.absolutePath)
                pdfPreview.size = pdfFile.length()
                pdfPreview.setName(PdfFileHelper.removeExtension(pdfFile.name))
                pdfPreview.otherStrOne = entity.otherStrOne
                pdfPreview.isOtherBoolOne = entity.isOtherBoolOne
                pdfPreview.setPage(entity.getPage())
                pdfPreview.setOtherStrTwo(entity.getOtherStrTwo())
                val list = arrayListOf(pdfPreview)
                PdfPreviewCache.getInstance(context).mergePreviews(list,
                    ScanResultCallback(outputPath ?: "", fragment, pdfFile, context))
            }
        }

        override fun onError(operation: Int, e: Exception) {
            // Code 3 keeps the dialog open; every other code closes it first.
            if (operation == 3) {
                fragment.inputDialog?.finishProgress()
                fragment.inputDialog?.showValidationError()
            } else {
                fragment.inputDialog?.dismiss()
                var title: String?
                var description: String?
                var positiveButtons: String?
                when (operation) {
                    2 -> {
                        val event = i_2.k("", "")
                        EventLogger.logEvent(
                            fragment.l(),
                            event,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            false
                        )
                        title = fragment.getString(2131953418)
                        description = fragment.getString(2131953416)
                        positiveButtons = fragment.getString(2131952407)
                        fragment.showTipDialog(title, description, positiveButtons)
                    }

                    1 -> {
                        EventLogger.logEvent(
                            fragment.l(),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            false
                        )
                        fragment.handleOperationError()
                    }

                    else -> {
                        val event = i_2.k("", "")
                        EventLogger.logEvent(
                            fragment.l(),
                            event,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            false
                        )
                        title = fragment.getString(2131953536)
                        description = fragment.getString(2131952471)
                        positiveButtons = fragment.getString(2131952407)
                        fragment.showTipDialog(title, description, positiveButtons)
                    }
                }
            }
        }
    }

    class ScanResultCallback(
        private val path: String,
        private val fragment: FolderNewFragment,
        private val file: File,
        private val context: Context,
    ) : PdfPreviewCache.ResultCallback {
        override fun onResult(result: ArrayList<PdfPreviewEntity>) {
            val targetPath = if (result.isEmpty()) {
                this.path
            } else {
                result[0].path
            }
            StorageFileObserver.notifyPathChanged(
                ReaderPdfApplication.getAppContext(), targetPath!!, true
            )
            result.forEach { pdfPreviewEntity ->
                val activities = fragment.j()
                pdfPreviewEntity.apply {
                    if (activities !is ReaderSearchActivity) {
                        isHighlightOnce = true
                    }

                    FileRepository.updatePreviewAsync(this)

                    FileRepository.updatePreviewWithCallback(this, null)
                }
            }
            try {
                if (FileTypeChecker.isSupported(file)) {
                    PdfFileHelper.generateThumbnail(context, targetPath, null)
                }
            } finally {
                val activity = fragment.j()
                if (activity is ReaderSearchActivity) {
                    if (result.isNotEmpty()) {
                        ReaderHomeActivity.startWithItem(context, result[0])
                    }
                }
            }
        }
    }

}
