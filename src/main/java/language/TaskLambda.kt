/*
 * Bundles many unrelated callbacks behind one Function1: the integer kind picks which branch of
 * invoke runs, and first and second carry the objects captured when the callback was built. Each
 * branch casts first, second and the invoke argument to the types it needs, so a wrong pairing of
 * kind and values fails with a cast error when invoked, not when constructed. Branches start the
 * translation result screen, read one preview row from an SQLite connection, open files, show
 * folder menus, toggle chat selection, set layout constraints and forward tool clicks. Most
 * branches return Unit; kinds 1, 4 and 6 return a computed value to their caller.
 */
package language

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.EventLogger
import app.db2.PdfPreviewCache
import app.actions.ChatSession
import app.ui.PasswordDialog
import model.FolderItem
import kotlin.collections.i_2
import app.ads2.FileOpenLauncher
import navigation.Tracking
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ChatMessageTask
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderFileAdapter
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderViewHolder
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderActionDialog
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.Pdf2WordConvertCompletedView
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleBinDaoImpl
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.R2LevelView
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslateHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.FolderActionListener
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import app.folderlist.RecentFileAdapter
import app.callback.ReaderUtils
import androidx.sqlite.SQLiteConnection
import app.pdfreader.bridge.ReaderCallbacks
import ui.adapter.ToolsAdapter
import preview.PreviewToolsUnit
import analytics.AppOpenTracker
import app.data.RemoteInfo
import translatetype.TranslateTypeNames

/**
 * Shared callback class; [kind] selects which callback body runs,
 * [first] and [second] are the values it captured.
 */
class TaskLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds the kind 5 folder-row callback with the holder as first and the folder as second; the
     * index argument is not stored.
     */
    constructor(holder: FolderViewHolder, index: Int, folder: FolderEntity) : this(5, holder, folder)

    /**
     * Builds kind 12, which no numbered branch matches, so invoke runs the else branch with the
     * adapter as first and the tool unit as second.
     */
    constructor(adapter: ToolsAdapter, unit: PreviewToolsUnit, index: Int) : this(12, adapter, unit)

    /**
     * The argument's meaning depends on the branch (a View, an SQLiteConnection, a Boolean, a
     * FolderItem or layout params), and any cast that does not match its type throws.
     */
    override fun invoke(
        inGraphicsLayer: Any?
    ): Any? {
        when (kind) {
            // Opens the translation result screen for a finished remote translation, then logs two
            // events and updates the open tracker.
            0 -> {
                val view = inGraphicsLayer as View
                // A fresh upload-info object is filled field by field from the captured remote
                // info, so the result screen receives its own object rather than the RemoteInfo
                // itself.
                val itemKT = S3FileUploadInfo()
                val remoteInfo = this.first as RemoteInfo
                itemKT.setOriginLastModified(remoteInfo.originLastModified)
                itemKT.setPath(remoteInfo.path)
                itemKT.setCachePath(remoteInfo.cachePath)
                itemKT.setUniqueName(remoteInfo.uniqueName)
                itemKT.setUploadUrl(remoteInfo.uploadUrl)
                itemKT.setBuck(remoteInfo.buck)
                itemKT.setPack(remoteInfo.pack)
                itemKT.setArea(remoteInfo.area)
                itemKT.setAdd(remoteInfo.add)
                itemKT.setOth(remoteInfo.oth)
                // The captured options supply the translation type, used both for the launch and,
                // through TranslateTypeNames, as the value of the second logged event.
                val options = this.second as TranslateOptions
                TranslatePDFResultActivity.start(
                    view.getContext(),
                    itemKT,
                    remoteInfo.pageCount,
                    remoteInfo.language,
                    remoteInfo.id,
                    options.type,
                    ToolsRouteParm(i_2.k("", ""))
                )
                EventLogger.logEvent(
                    view.getContext(),
                    i_2.k("", ""),
                    i_2.k("", ""),
                    i_2.k("", ""),
                    false
                )
                val context2 =
                    view.getContext()
                EventLogger.logEvent(context2, i_2.k("", ""), i_2.k("", ""), TranslateTypeNames.nameOf(options.type), false)
                // Runs only after the screen has been started and both events logged: the open
                // counter is increased, then a report is sent.
                AppOpenTracker.increaseCount()
                AppOpenTracker.report(i_2.k("", ""))
                return Unit
            }

            // Runs a prepared query on the given connection with two bound parameters and maps at
            // most one result row to a PdfPreviewEntity, returning null when step finds no row.
            1 -> {
                val query = (inGraphicsLayer as SQLiteConnection).prepare(i_2.k("", ""))
                try {
                    // Parameter 1 may be null and is then bound as SQL NULL; parameter 2 is cast
                    // to a non-null String, so a null second throws inside the try and the
                    // statement is still closed.
                    val firstValue = this.first as String?
                    if (firstValue == null) {
                        query.bindNull(1)
                    } else {
                        query.bindText(1, firstValue)
                    }
                    query.bindText(2, this.second as String)
                    // All 29 column indices are resolved by name before stepping, so a missing
                    // column throws here, and the finally block still closes the statement.
                    val columnIndexOrThrow = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow2 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow3 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow4 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow5 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow6 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow7 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow8 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow9 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow10 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow11 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow12 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow13 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow14 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow15 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow16 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow17 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow18 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow19 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow20 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow21 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow22 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow23 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow24 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow25 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow26 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow27 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow28 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val columnIndexOrThrow29 = ReaderUtils.getColumnIndexOrThrow(query, i_2.k("", ""))
                    val pdfPreviewEntity: PdfPreviewEntity?
                    if (query.step()) {
                        pdfPreviewEntity = PdfPreviewEntity()
                        pdfPreviewEntity.setId(query.getLong(columnIndexOrThrow))
                        pdfPreviewEntity.setDate(query.getLong(columnIndexOrThrow2))
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits, e.g. a stored 4294967297 becomes 1.
                        pdfPreviewEntity.setFavorite(query.getLong(columnIndexOrThrow3).toInt())
                        pdfPreviewEntity.setFavoriteDate(query.getLong(columnIndexOrThrow4))
                        // Text columns check isNull first so a SQL NULL becomes a Kotlin null
                        // instead of being read as text.
                        pdfPreviewEntity.setName(if (query.isNull(columnIndexOrThrow5)) null else query.getText(columnIndexOrThrow5))
                        pdfPreviewEntity.setPage(query.getLong(columnIndexOrThrow6).toInt())
                        pdfPreviewEntity.setPath(if (query.isNull(columnIndexOrThrow7)) null else query.getText(columnIndexOrThrow7))
                        pdfPreviewEntity.setRecent(query.getLong(columnIndexOrThrow8).toInt())
                        pdfPreviewEntity.setRecentDate(query.getLong(columnIndexOrThrow9))
                        pdfPreviewEntity.setSize(query.getLong(columnIndexOrThrow10))
                        pdfPreviewEntity.setUpdateAt(query.getLong(columnIndexOrThrow11))
                        pdfPreviewEntity.setOtherStrOne(if (query.isNull(columnIndexOrThrow12)) null else query.getText(columnIndexOrThrow12))
                        pdfPreviewEntity.setOtherStrTwo(if (query.isNull(columnIndexOrThrow13)) null else query.getText(columnIndexOrThrow13))
                        pdfPreviewEntity.setOtherStrThree(if (query.isNull(columnIndexOrThrow14)) null else query.getText(columnIndexOrThrow14))
                        pdfPreviewEntity.setOtherStrAll(if (query.isNull(columnIndexOrThrow15)) null else query.getText(columnIndexOrThrow15))
                        // Boolean columns are narrowed to Int and then any nonzero value is true,
                        // e.g. 2 gives true, while a stored 4294967296 narrows to 0 and gives
                        // false.
                        pdfPreviewEntity.setOtherBoolOne(query.getLong(columnIndexOrThrow16).toInt() != 0)
                        pdfPreviewEntity.setOtherBoolTwo(query.getLong(columnIndexOrThrow17).toInt() != 0)
                        pdfPreviewEntity.setOtherBoolThree(query.getLong(columnIndexOrThrow18).toInt() != 0)
                        pdfPreviewEntity.setOtherBoolFour(query.getLong(columnIndexOrThrow19).toInt() != 0)
                        pdfPreviewEntity.setOtherIntOne(query.getLong(columnIndexOrThrow20).toInt())
                        pdfPreviewEntity.setOtherIntTwo(query.getLong(columnIndexOrThrow21).toInt())
                        pdfPreviewEntity.setOtherIntThree(query.getLong(columnIndexOrThrow22).toInt())
                        pdfPreviewEntity.setOtherIntFour(query.getLong(columnIndexOrThrow23).toInt())
                        pdfPreviewEntity.setOtherLongOne(query.getLong(columnIndexOrThrow24))
                        pdfPreviewEntity.setOtherLongTwo(query.getLong(columnIndexOrThrow25))
                        pdfPreviewEntity.setOtherLongThree(query.getLong(columnIndexOrThrow26))
                        pdfPreviewEntity.setOtherLongFour(query.getLong(columnIndexOrThrow27))
                        pdfPreviewEntity.setDeleted(query.getLong(columnIndexOrThrow28).toInt())
                        pdfPreviewEntity.setDeletedTime(query.getLong(columnIndexOrThrow29))
                    } else {
                        pdfPreviewEntity = null
                    }
                    return pdfPreviewEntity
                } finally {
                    // Closing in finally releases the statement whether a row was found, none was
                    // found or a read threw.
                    query.close()
                }
            }

            // Opens the converted file through the view's child listener, with second as the
            // Context and the view's preview entity; when no listener is set nothing happens.
            2 -> {
                val convertView = this.first as Pdf2WordConvertCompletedView
                val childListener = convertView.childListener
                if (childListener != null) {
                    childListener.onOpenFile(this.second as Context, convertView.previewEntity)
                }
                return Unit
            }

            // The Boolean argument becomes the session's selected flag before anything is
            // refreshed.
            3 -> {
                val booleanValue = (inGraphicsLayer as Boolean)
                val session = this.first as ChatSession
                session.selected = booleanValue
                val activity = this.second as AIChatActivity
                // The ChatMessageTask is posted to the chat list's queue, so it runs after this
                // call returns, whereas refreshMessage below runs at once.
                activity.chatList.post(ChatMessageTask(1, session, activity))
                AIChatActivity.refreshMessage(activity, session)
                return Unit
            }

            // Compares the argument item with the captured second item through the adapter's
            // same-item check and returns that Boolean; first is not read here.
            4 -> {
                val holder = (inGraphicsLayer as FolderItem)
                return FolderFileAdapter.isSameItem(holder, this.second as FolderItem)
            }

            // Shows the folder action menu for the captured folder through the holder's menu
            // listener; with no listener nothing is shown or sent.
            5 -> {
                val listener = (this.first as FolderViewHolder).menuListener
                if (listener != null) {
                    val folderHomeActivity = listener.activity
                    // The menu dialog is created once per activity and reused; each tap resets its
                    // listener and folder, so the most recently tapped folder is the one the
                    // dialog acts on.
                    if (folderHomeActivity.folderMenuDialog == null) {
                        folderHomeActivity.folderMenuDialog = FolderActionDialog(
                            folderHomeActivity,
                            "FROM_HOME_TOOLS"
                        )
                    }
                    val folderActionDialog = folderHomeActivity.folderMenuDialog!!
                    folderActionDialog.listener = FolderActionListener(listener)
                    folderActionDialog.folder = this.second as FolderEntity
                    folderHomeActivity.folderMenuDialog!!.show()
                    // The menu-show event is sent only on this path, after the dialog is shown.
                    Tracking.send(
                        i_2.k("", ""),
                        "folder_menu_show",
                        null
                    )
                }
                return Unit
            }

            // Inserts the captured recycle-bin item through the DAO's insert adapter on the given
            // connection and returns whatever handle yields.
            6 -> {
                val connection = (inGraphicsLayer as SQLiteConnection)
                return (this.first as RecycleBinDaoImpl).groupInsertAdapter.handle(
                    connection,
                    this.second as RecycleBinItem
                )
            }

            // Positions the given layout params relative to the captured level view: vertically
            // centred on it, ending at its start edge, and starting at the parent's start.
            7 -> {
                val layoutParams = inGraphicsLayer as ConstraintLayout.LayoutParams
                val view: View = this.first as R2LevelView
                // Tying top and bottom to the same view with a vertical bias of 0.5 centres the
                // item on that view's height.
                layoutParams.topToTop = view.getId()
                layoutParams.bottomToBottom = view.getId()
                layoutParams.endToStart = view.getId()
                // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so the start edge is tied to the
                // parent.
                layoutParams.startToStart = 0
                // The end margin is a dimension resource converted to pixels through the helper's
                // context; the bottom margin is reset to 0.
                layoutParams.marginEnd = (this.second as PDFAutoCaptureHelper).context
                    .resources.getDimensionPixelSize(2131165788)
                layoutParams.bottomMargin = 0
                layoutParams.verticalBias = 0.5f
                return Unit
            }

            // Logs the tap, then, when a preview entity was captured, marks it recent, saves it,
            // closes related screens and opens the file preview.
            8 -> {
                val view = inGraphicsLayer as View
                // The event key is built from the tapped view; the value is fixed.
                val eventKey = ReaderCallbacks.checkAndConcat("", "", view, "", "")
                val eventValue = i_2.k("", "")
                val activity = this.first as TranslatePDFResultActivity
                EventLogger.logAction(
                    activity,
                    eventKey,
                    eventValue
                )
                // With no preview entity only the event is logged and this screen stays open.
                val previewEntity1 = this.second as PdfPreviewEntity?
                if (previewEntity1 != null) {
                    // Marks the file recent with the current time, writes it through the
                    // repository without a callback, then syncs the preview cache so both hold the
                    // new state.
                    previewEntity1.setRecent(1)
                    previewEntity1.setRecentDate(System.currentTimeMillis())
                    FileRepository.updatePreviewWithCallback(
                        previewEntity1,
                        null
                    )
                    PdfPreviewCache.getInstance(activity).syncPreviewState(previewEntity1)
                    val previewList = ReaderPdfApplication.activityStack

                    // Finishes every chooser, translate-file, translate-history and preview screen
                    // on the application's activity stack, so they are not left behind the preview
                    // opened next.
                    for (it in previewList) {
                        if (it is PDFChooseActivity || it is TranslatePDFFileActivity || it is TranslateHistoryActivity || it is ReaderPreviewActivity) {
                            it.finish()
                        }
                    }
                    // The route parameter is read from the activity's routeParm and cast to a
                    // non-null ToolsRouteParm, so a null value throws here before anything is
                    // opened.
                    FileOpenLauncher.openPreview(
                        activity,
                        previewEntity1.getPath(),
                        previewEntity1,
                        "",
                        i_2.k("", ""),
                        activity.routeParm.value as ToolsRouteParm
                    )
                    // The result screen finishes itself last, after the preview has been launched.
                    activity.finish()
                }
                return Unit
            }

            // Acts only on false; true or null leave the reader as it is.
            9 -> {
                val it = inGraphicsLayer as Boolean?
                if (it != null && !it) {
                    val activity = this.first as OfficeReaderActivity
                    // Enables the rotation observer if needed, then hides the container, sets up
                    // the reader from the captured Bundle (which may be null) and shows the status
                    // bar.
                    if (!activity.getRotationObserver().isEnabled) {
                        activity.getRotationObserver().enable()
                    }
                    activity.containerLayout.setVisibility(View.GONE)
                    activity.setupReader(this.second as Bundle?)
                    activity.setStatusBarHidden(false)
                }
                return Unit
            }

            // Chooses whether to show the password option dialog from the file's otherBoolOne flag
            // and the activity's current tool type.
            10 -> {
                val previewEntity = this.first as PdfPreviewEntity
                // When true, only the unlock tool shows the dialog (with true); when false, only
                // the lock tool does (with false); every other pairing of flag and tool does
                // nothing.
                val it = previewEntity.isOtherBoolOne()

                val activity = this.second as BaseOperatePDFActivity
                if (it) {
                    if (activity.getToolsType() == ToolsType.UNLOCK_PDF) {
                        // The event is logged only on the unlock path, just before the dialog
                        // opens.
                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            activity.getToolTag(),
                            false
                        )
                        activity.showOptionDialog(
                            previewEntity,
                            true,
                            // CallbackDispatcher(23) had no branch of its own in any Boolean callback
                            // (its toggle callback is empty): the result reaches the activity as the
                            // dialog's OperationCallback, the confirm listener does nothing.
                            PasswordDialog.PasswordConfirmListener { }
                        )
                    }
                } else if (activity.getToolsType() == ToolsType.LOCK_PDF) {
                    activity.showOptionDialog(
                        previewEntity,
                        false,
                        PasswordDialog.PasswordConfirmListener { }
                    )
                }
                return Unit
            }

            // Forwards a tap on a recent-file row to the adapter's item listener with the row's
            // entity and position; with no listener nothing happens.
            11 -> {
                val onItemLongClick = (this.first as RecentFileAdapter)
                val onItemClick = onItemLongClick.itemListener
                if (onItemClick != null) {
                    val adapter = (this.second as RecentFileAdapter.RecentFileViewHolder)
                    val bindingAdapterPosition = adapter.getBindingAdapterPosition()
                    // A holder not bound to a position reports NO_POSITION (-1), and returning
                    // here keeps that value from being used as an index into entities.
                    if (bindingAdapterPosition == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return Unit
                    val item = onItemLongClick.entities.get(bindingAdapterPosition)
                    onItemClick.invoke(
                        item,
                        adapter.getBindingAdapterPosition()
                    )
                }
                return Unit
            }

            else -> {
                // Reached for kind 12 and any other kind not listed above: forwards the tool unit
                // to the host's onToolClick only when both the adapter's click listener and that
                // callback are set.
                val listener = (this.first as ToolsAdapter).clickListener
                if (listener != null) {
                    val unit = this.second as PreviewToolsUnit
                    val onToolClick = listener.host.onToolClick
                    if (onToolClick != null) {
                        onToolClick.invoke(unit)
                    }
                }
                return Unit
            }
        }
    }
}
