/*
 * Routes UI clicks, dialog results and a few data callbacks to the screen or dialog they belong
 * to, through one function object. Each instance pairs a receiver with a kind number, and invoke
 * uses the kind to decide how to cast both the receiver and the incoming argument. Most branches
 * close or cancel a dialog, start or finish an activity, or log an event, and then return Unit.
 * Two branches return real values: kind 10 returns the result of RoomDatabase.init, and kind 20
 * returns the recycle-bin rows read from an SQLite statement. The receiver and kind must be paired
 * correctly when the object is built, because nothing is checked until invoke runs.
 */
package app.ui

import app.ui.ActionDialog
import ads.BannerAdHolder
import ads.BottomBannerAd
import ads.NativeAdHolder
import ads.TopBannerAd
import app.analytics.EventLogger
import android.content.Intent
import android.view.View
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.room.RoomDatabase
import app.async.LazyInitializer
import app.dialog2.CompressHolder
import app.dialog2.CompressResultDialog
import convert.ConvertTarget
import app.ui.dialog.FaqDialog
import app.ui.dialog.FileItemHolder
import app.filter.CustomBwFilter1Processor
import app.filter.CustomBwFilter2Processor
import app.filter.CustomFilter2Processor
import app.filter.SuperDocsFilterProcessor
import app.filter.SuperImageFilterProcessor
import filters.AiFilter
import filters.AutoFilter
import filters.BlendAlphaFilter
import filters.ContrastFilter
import filters.GrayscaleFilter
import filters.RawFilter
import filters.ReverseColorFilter
import filters.SuperColorFilter
import app.pdfreader.bridge.ReaderCallbacks
import app.pdfreader.bridge.helpers.TaggedCallback
import app.imageconfig.ImageItem
import app.adapters.ImageGridAdapter
import analytics.StringKeys
import app.model.FileListItem
import pagetasks.PageManagerTask
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.PdfReaderAppWidgetNewDialog
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.LocalFilePickerActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.inquiry.InquiryAfterGuidePageFragment
import pdf.pdfreader.viewer.editor.free.feature.guide.vm.InquiryAfterGuideViewModel
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY1MainTabView
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropActivity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslateTipDialog
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.act.single_choose.SingleImageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditSearchActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import app.prefs.AppSettings
import previewaction.MoreMenuAction
import app.preview.listeners.PreviewTabListener
import previewmenu.PreviewMoreDialog
import app.callback.ReaderUtils
import app.dialogs2.SecurityDialog
import selection.AiPicker
import app.dialogs.DualModeSheet
import androidx.sqlite.SQLiteConnection
import app.thumbnail.PdfThumbnailSource
import thumbnail.ThumbnailLoader
import dialog.TipDialog
import app.ads2.AppUtils

/**
 * Implements (Any?) -> Any?, so one class can stand in for many listener lambdas; receiver is the
 * target object (a screen, dialog, holder, database or, for kind 20, a nullable search keyword)
 * and kind selects the branch in invoke.
 */
class CallbackDispatcher3(
    val receiver: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Every branch uses unchecked casts on p1 and receiver, so a kind paired with the wrong
     * receiver or argument type fails with ClassCastException at call time rather than when the
     * object is built.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 28 have their own branches; any other value, including a negative one, falls
        // into the final else branch, which expects an image-chooser activity and a selection
        // list.
        return when (kind) {
            0 -> {
                p1 as View
                val sheet = receiver as MenuOptionsSheet
                // The tertiary listener runs before dismiss(), so it still sees the sheet while it
                // is showing; if no listener is set, the sheet is only dismissed.
                sheet.tertiaryListener?.invoke()
                sheet.dismiss()
                Unit
            }
            1 -> {
                p1 as View
                val container = receiver as PreviewTestY1MainTabView
                val listener = container.firstTabViewListener
                // With no first-tab listener nothing happens, and a listener of any type other
                // than PreviewTabListener makes the cast throw.
                if (listener != null) {
                    val tabListener = listener as PreviewTabListener
                    val activity = tabListener.activity
                    // The toolbar is brought back only when both conditions hold, so the more-menu
                    // does not open over a hidden toolbar in full-screen mode.
                    if (activity.isFullScreen() && activity.isToolbarHidden()) {
                        activity.showToolbar()
                    }
                    val dialog = PreviewMoreDialog(activity)
                    // The new dialog is stored on the activity before it is shown, so the activity
                    // keeps a handle to the menu that is currently open.
                    activity.moreMenuDialog = dialog
                    dialog.onItemClick = MoreMenuAction(tabListener, 0)
                    dialog.show()
                    // Logs the menu opening together with a value derived from the activity's
                    // current file path.
                    AppUtils.logWithValue(
                        kotlin.collections.i_2.k("", ""),
                        kotlin.text.i_2.h(activity.filePath),
                    )
                }
                Unit
            }
            2 -> {
                p1 as View
                val holder = receiver as FileItemHolder
                holder.cancel()
                // The holder is cancelled first, then its action callback is cancelled too if one
                // is set.
                holder.actionCallback?.cancel()
                Unit
            }
            3 -> {
                p1 as View
                val dialog = receiver as FaqDialog
                dialog.cancel()
                Unit
            }
            4 -> {
                p1 as View
                val holder = receiver as CompressHolder
                // When presenter is null, the compression request is skipped but the holder is
                // still cancelled below, so the dialog closes either way.
                holder.presenter?.invoke(
                    holder.entity,
                    holder.secondEntity,
                    CompressType.SMALL,
                )
                holder.cancel()
                Unit
            }
            5 -> {
                p1 as View
                val dialog = receiver as CompressResultDialog
                // Passes the compressed entity to the click handler; the dialog itself is not
                // closed here.
                dialog.onCompressClick?.invoke(dialog.compressedEntity)
                Unit
            }
            6 -> {
                p1 as View
                val dialog = receiver as DualModeSheet
                // The flag is set before dismiss() is called, so any code that reads it while the
                // sheet is being dismissed sees true; kind 26 is the same path with false and
                // without the prepare call.
                dialog.confirmOnDismiss = true
                dialog.cancelable?.prepare()
                dialog.dismiss()
                Unit
            }
            7 -> {
                p1 as View
                val activity = receiver as ReaderEditChooserActivity
                // Uses the result-based start, so the search screen's answer comes back to this
                // activity under request code 200.
                activity.startActivityForResult(
                    Intent(activity, ReaderEditSearchActivity::class.java),
                    200,
                )
                Unit
            }
            8 -> {
                // The security event is only checked for type; any event of that type simply
                // closes the dialog.
                p1 as SecurityEventManager.SecurityEvent
                (receiver as SecurityDialog).dismiss()
                Unit
            }
            9 -> {
                p1 as View
                val activity = receiver as PDFPageManagerActivity
                // While the activity reports busy, the click is ignored, so a second page task
                // cannot start on top of one already running.
                if (activity.isBusy) {
                    Unit
                } else {
                    EventLogger.log(
                        activity,
                        kotlin.collections.i_2.k("", ""),
                        kotlin.collections.i_2.k("", ""),
                    )
                    // The page task runs on the shared IO executor, off the main thread.
                    AppExecutors.getInstance().ioExecutor.execute(PageManagerTask(activity, 0))
                    Unit
                }
            }
            10 -> {
                val config = p1 as androidx.room.DatabaseConfiguration
                val db = receiver as RoomDatabase
                // Unlike most branches, this returns whatever init returns instead of Unit.
                db.init(config)
            }
            11 -> {
                p1 as View
                val dialog = receiver as TipDialog
                dialog.cancel()
                Unit
            }
            12 -> {
                p1 as View
                val dialog = receiver as ActionDialog
                // The confirm action runs before cancel(), so it can still use the dialog's state.
                dialog.onConfirm?.invoke()
                dialog.cancel()
                Unit
            }
            13 -> {
                p1 as View
                val activity = receiver as ReaderConvertPreviewActivity
                // The logged value is built by TaggedCallback.concatThree from the activity's
                // entry source, an underscore and StringKeys.secondKey.
                EventLogger.logWithValue(
                    activity,
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    TaggedCallback.concatThree(
                        activity.entrySource(),
                        "_",
                        StringKeys.secondKey,
                    ),
                    false,
                )
                // Starts the conversion flow with this activity as context and target,
                // LazyInitializer(6) and a download source marked as coming from the preview
                // screen.
                PDF2WordHelper.prepareConversion(
                    activity,
                    ConvertTarget(activity, 0),
                    { }, // ServiceProvider kind 7 (nothing but the class start of ReaderConvertPreviewActivity)
                    LazyInitializer(6),
                    NativeSoLoaderHelper.DownloadSource.FromPreview,
                )
                Unit
            }
            14 -> {
                p1 as View
                (receiver as PdfReaderAppWidgetNewDialog).cancel()
                Unit
            }
            15 -> {
                p1 as View
                (receiver as LocalFilePickerActivity).finish()
                Unit
            }
            16 -> {
                p1 as View
                // The sort dialog is taken from a lazy holder, bound with the sort type currently
                // held in the folder view model's UI state, then shown, and finally the tap is
                // logged.
                val activity = receiver as ReaderFolderActivity
                (activity.sortDialog.value as FolderViewModelFactory).bind(
                    0,
                    (activity.folderViewModel().stateHolder.stateFlow.value as FolderNewViewModel.UiState).sortType,
                )
                (activity.sortDialog.value as FolderViewModelFactory).show()
                AppUtils.logSimple(kotlin.collections.i_2.k("", ""))
                Unit
            }
            17 -> {
                // This branch receives a set of keys instead of a View and records it on the view
                // model's saved state.
                val keys = p1 as Set<String>
                val fragment = receiver as InquiryAfterGuidePageFragment
                val type = fragment.type
                val viewModelLazy = fragment.viewModel
                // Only ordinals 0 and 1 are handled; any other ordinal throws
                // NoWhenBranchMatchedException, so adding a new type value needs a matching branch
                // here.
                when (type.ordinal) {
                    0 -> {
                        val viewModel = viewModelLazy.value as InquiryAfterGuideViewModel
                        viewModel.savedStateHandle.record(keys, kotlin.collections.i_2.k("", ""))
                    }
                    1 -> {
                        val viewModel = viewModelLazy.value as InquiryAfterGuideViewModel
                        viewModel.savedStateHandle.record(keys, kotlin.collections.i_2.k("", ""))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            18 -> {
                p1 as View
                val activity = receiver as Pdf2ImageBigPicPreviewActivity
                // In save mode the selected pages are loaded as thumbnails; otherwise the
                // selection size is logged and the screen is closed.
                if (activity.isSaveMode()) {
                    // A null selection means nothing is loaded at all.
                    val selected = AiPicker.selectedPages.value
                    if (selected != null) {
                        // Holds page indexes, not URIs, despite its name; each selected item must
                        // be a FileListItem or the cast throws.
                        val uris: ArrayList<Int> = ArrayList()
                        for (item in selected) {
                            uris.add((item as FileListItem).pageIndex)
                        }
                        // The index list is built even when the selection is empty, but loading
                        // starts only for a non-empty selection and a non-null reader core.
                        if (!selected.isEmpty()) {
                            activity.readerCore?.let { core ->
                                val glide = GlideRequestBuilder(activity, 19)
                                val loader = ThumbnailLoader(activity, glide)
                                val width = ContextExtensions.getScreenWidth(activity)
                                // The thumbnails are sized to the current screen width and drawn
                                // from the reader core for the collected page indexes.
                                loader.load(PdfThumbnailSource(width, core, uris))
                            }
                        }
                    }
                } else {
                    val event = kotlin.collections.i_2.k("", "")
                    val eventName = kotlin.collections.i_2.k("", "")
                    val selected = AiPicker.selectedPages.value
                    // A null selection counts as zero pages, which falls into the else bucket
                    // together with counts above 15.
                    val itemCount = selected?.size ?: 0
                    // Bucket label for the number of selected pages
                    val id = when {
                        // Example: 1 page picks the first label, 7 pages the 6..10 label, and 0 or
                        // 20 pages the else label.
                        itemCount == 1 -> kotlin.collections.i_2.k("", "")
                        itemCount in 2..5 -> kotlin.collections.i_2.k("", "")
                        itemCount in 6..10 -> kotlin.collections.i_2.k("", "")
                        itemCount in 11..15 -> kotlin.collections.i_2.k("", "")
                        else -> kotlin.collections.i_2.k("", "")
                    }
                    EventLogger.logWithValue(activity, event, eventName, id, false)
                    // Closes the screen only after the event is logged.
                    activity.onBackPressed()
                }
                Unit
            }
            19 -> {
                p1 as View
                (receiver as RecycleBinSearchActivity).exitSearch()
                Unit
            }
            20 -> {
                // Here p1 is an open SQLite connection and receiver is the search keyword, not a
                // UI object; the branch returns the list of matching rows.
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare(kotlin.collections.i_2.k("", ""))
                // A null keyword is bound as SQL NULL rather than as text, so the query decides
                // how a missing keyword matches.
                val keyword = receiver as String?
                val result = ArrayList<RecycleBinItem>()
                // The try/finally makes sure the prepared statement is closed even when a column
                // lookup or row read throws.
                try {
                    if (keyword == null) stmt.bindNull(1) else stmt.bindText(1, keyword)
                    // Every column index is resolved by name before stepping; a column missing
                    // from the query result throws here, before any row is read.
                    val colId = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colEntryId = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colOriginalEntryId = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colOriginalPath = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colOriginalRelativePath = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colName = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colUri = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", "5sWphitZ"))
                    val colEntrySize = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colEntryLastModified = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colOriginalLastModified = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colType = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colOriginalFolderId = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colOriginalFolderIdAlt = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colPath = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colRelativePath = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colOriginalName = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colDeletionTime = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colExpiredAt = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colOriginalModifiedTime = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colDrawable = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colIsDirectory = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colIsRecycled = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colIsFolder = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    val colIsMarked = ReaderUtils.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("", ""))
                    // step() advances one row at a time and returns false after the last one, so
                    // an empty result gives an empty list instead of null.
                    while (stmt.step()) {
                        val item = RecycleBinItem()
                        item.id = stmt.getLong(colId)
                        // Text columns are checked with isNull first, so a SQL NULL becomes a
                        // Kotlin null instead of being read as text.
                        item.entryId = if (stmt.isNull(colEntryId)) null else stmt.getText(colEntryId)
                        item.originalEntryId = if (stmt.isNull(colOriginalEntryId)) null else stmt.getText(colOriginalEntryId)
                        item.originalPath = if (stmt.isNull(colOriginalPath)) null else stmt.getText(colOriginalPath)
                        item.originalRelativePath = if (stmt.isNull(colOriginalRelativePath)) null else stmt.getText(colOriginalRelativePath)
                        item.name = if (stmt.isNull(colName)) null else stmt.getText(colName)
                        item.uri = if (stmt.isNull(colUri)) null else stmt.getText(colUri)
                        item.entrySize = stmt.getLong(colEntrySize)
                        item.entryLastModified = stmt.getLong(colEntryLastModified)
                        item.originalLastModified = stmt.getLong(colOriginalLastModified)
                        item.type = if (stmt.isNull(colType)) null else stmt.getText(colType)
                        // Integer flag columns become Boolean by comparing with zero, so a stored
                        // 0 is false and any other value, such as 1 or 2, is true.
                        item.originalFolderFlag = stmt.getLong(colOriginalFolderId).toInt() != 0
                        item.originalFolderIndex = stmt.getLong(colOriginalFolderIdAlt).toInt()
                        item.path = if (stmt.isNull(colPath)) null else stmt.getText(colPath)
                        item.relativePathFlag = stmt.getLong(colRelativePath).toInt() != 0
                        item.originalName = if (stmt.isNull(colOriginalName)) null else stmt.getText(colOriginalName)
                        item.deletionTime = if (stmt.isNull(colDeletionTime)) null else stmt.getText(colDeletionTime)
                        item.expiredAt = if (stmt.isNull(colExpiredAt)) null else stmt.getText(colExpiredAt)
                        // toInt keeps only the low 32 bits of the stored long, so values outside
                        // the Int range would wrap.
                        item.originalModifiedTime = stmt.getLong(colOriginalModifiedTime).toInt()
                        item.drawable = stmt.getLong(colDrawable).toInt()
                        item.directoryState = stmt.getLong(colIsDirectory).toInt()
                        item.isRecycled = stmt.getLong(colIsRecycled).toInt() != 0
                        item.isFolder = stmt.getLong(colIsFolder).toInt() != 0
                        item.isMarked = stmt.getLong(colIsMarked).toInt() != 0
                        result.add(item)
                    }
                } finally {
                    // Closing here releases the statement on both the normal path and the
                    // exception path.
                    stmt.close()
                }
                // This is the branch's return value: a new ArrayList in the order the query
                // produced its rows.
                result
            }
            21 -> {
                p1 as View
                (receiver as ExtractSignCameraActivity).onBackPressedDispatcher.onBackPressed()
                Unit
            }
            22 -> {
                p1 as View
                val activity = receiver as IDCardScanConvertActivity
                // Visibility 8 and 0 are View.GONE and View.VISIBLE, so the crop layout is hidden
                // and the preview layout is shown.
                activity.viewBinding().cropLayout.visibility = 8
                activity.viewBinding().previewLayout.visibility = 0
                // The adapter items are cast to ArrayList<ImageItem>; any other list type throws
                // here.
                val dataList = activity.pageAdapter().items as ArrayList<ImageItem>
                for (j in dataList) {
                    val current = j.currentState
                    val lastConfirmed = j.confirmedState
                    // If any edit setting differs from the last confirmed one, the cached filtered
                    // image is dropped and the item is marked for reprocessing; an unchanged item
                    // keeps its cached image.
                    if (current.angle != lastConfirmed.angle ||
                        current.expectRotate != lastConfirmed.expectRotate ||
                        current.aiFilter != lastConfirmed.aiFilter ||
                        current.isUserManualCrop != lastConfirmed.isUserManualCrop ||
                        current.isApplyAutoCrop != lastConfirmed.isApplyAutoCrop ||
                        current.isGetAutoCropArea != lastConfirmed.isGetAutoCropArea ||
                        current.cropList != lastConfirmed.cropList
                    ) {
                        j.filteredImage = null
                        j.needsReprocess = true
                    }
                    // This runs for every item, whether or not it changed, so both states are
                    // passed to copyEditState on each pass.
                    AppUtils.copyEditState(current, lastConfirmed)
                }
                // The adapter is refreshed after the loop, so the pages show the invalidated
                // images together.
                activity.pageAdapter().refresh()
                // getOrNull returns null for an empty list, and a null or unlisted filter type
                // matches no branch below, leaving the stored AI setting unchanged.
                val first = (activity.pageAdapter().items).getOrNull(0) as ImageItem?
                when (first?.currentState?.aiFilter) {
                    is AutoFilter -> AppSettings.setAiSettingValue(AppSettings.slotOne)
                    is RawFilter -> AppSettings.setAiSettingValue(AppSettings.slotThree)
                    is AiFilter -> AppSettings.setAiSettingValue(AppSettings.slotTwo)
                    is SuperDocsFilterProcessor -> AppSettings.setAiSettingValue(AppSettings.slotFour)
                    is CustomFilter2Processor -> AppSettings.setAiSettingValue(AppSettings.slotFive)
                    is SuperImageFilterProcessor -> AppSettings.setAiSettingValue(AppSettings.slotSix)
                    is SuperColorFilter -> AppSettings.setAiSettingValue(AppSettings.slotThirteen)
                    is BlendAlphaFilter -> AppSettings.setAiSettingValue(AppSettings.slotSeven)
                    is ContrastFilter -> AppSettings.setAiSettingValue(AppSettings.slotEight)
                    is CustomBwFilter1Processor -> AppSettings.setAiSettingValue(AppSettings.slotNine)
                    is CustomBwFilter2Processor -> AppSettings.setAiSettingValue(AppSettings.slotTen)
                    is GrayscaleFilter -> AppSettings.setAiSettingValue(AppSettings.slotEleven)
                    is ReverseColorFilter -> AppSettings.setAiSettingValue(AppSettings.slotTwelve)
                }
                Unit
            }
            23 -> {
                p1 as View
                val activity = receiver as ImageCropActivity
                // Same change check as kind 22, but every item's crop preview is cleared first,
                // even for items whose edits did not change.
                val dataList = activity.cropViewModel.images as ArrayList<ImageItem>
                for (j in dataList) {
                    j.cropPreview = null
                    val current = j.currentState
                    val lastConfirmed = j.confirmedState
                    if (current.angle != lastConfirmed.angle ||
                        current.expectRotate != lastConfirmed.expectRotate ||
                        current.aiFilter != lastConfirmed.aiFilter ||
                        current.isUserManualCrop != lastConfirmed.isUserManualCrop ||
                        current.isApplyAutoCrop != lastConfirmed.isApplyAutoCrop ||
                        current.isGetAutoCropArea != lastConfirmed.isGetAutoCropArea ||
                        current.cropList != lastConfirmed.cropList
                    ) {
                        j.filteredImage = null
                        j.needsReprocess = true
                    }
                    AppUtils.copyEditState(current, lastConfirmed)
                }
                // -1 is Activity.RESULT_OK, so the calling screen receives a success result before
                // this activity finishes.
                activity.setResult(-1)
                activity.finish()
                Unit
            }
            24 -> {
                p1 as View
                val activity = receiver as TranslatePDFFileActivity
                // Moves the translate flow back to step 0 before the two events are logged.
                activity.setStep(0)
                EventLogger.logWithValue(
                    activity,
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    false,
                )
                // The second event carries the name of the currently chosen language as its value.
                EventLogger.logWithValue(
                    activity,
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    activity.languageName(),
                    false,
                )
                Unit
            }
            25 -> {
                p1 as View
                (receiver as TranslateTipDialog).dismiss()
                Unit
            }
            26 -> {
                p1 as View
                val dialog = receiver as DualModeSheet
                // Dismisses without the confirm flag and without the prepare call that kind 6
                // makes.
                dialog.confirmOnDismiss = false
                dialog.dismiss()
                Unit
            }
            27 -> {
                val view = p1 as View
                // The feedback subject is built from the clicked view by
                // ReaderCallbacks.checkAndConcat.
                val feedbackText = ReaderCallbacks.checkAndConcat("", "", view, "", "")
                val activity = receiver as ReaderFeedbackActivity
                // The subject is stored before the title and placeholder are updated, so both
                // updates read the new value.
                activity.subjectText = feedbackText
                activity.updateTitleText()
                activity.emptyHint.visibility = View.GONE
                activity.updatePlaceholderVisibility()
                // The attachment popup is dismissed only if one is open.
                activity.attachmentPopup?.dismiss()
                Unit
            }
            // Kind 28 receives a Boolean, and the work lives in hideBannerAndRefresh.
            28 -> hideBannerAndRefresh(p1)
            else -> {
                // A null list is handled the same as an empty one in the checks below.
                val result = p1 as ArrayList<*>?
                val activity = receiver as ReaderImg2PDFChooseActivity
                // With no selection, Next is disabled and the count shows 0; the action stays
                // enabled only in multi-choose mode on an activity that is not a
                // SingleImageChooseActivity.
                if (result.isNullOrEmpty()) {
                    activity.nextButton.setEnabled(false)
                    if (activity.isMultiChoose() && activity !is SingleImageChooseActivity) {
                        activity.setActionEnabled(true)
                    } else {
                        activity.setActionEnabled(false)
                    }
                    activity.updateSelectedCount(0)
                } else {
                    // In multi-choose mode Next needs at least two images: one selected image
                    // leaves it disabled and two enable it, while in other modes any non-empty
                    // selection enables it.
                    if (!(activity.isMultiChoose() && activity !is SingleImageChooseActivity) ||
                        (result.size >= 2)
                    ) {
                        activity.nextButton.setEnabled(true)
                    } else {
                        activity.nextButton.setEnabled(false)
                    }
                    activity.updateSelectedCount(result.size)
                    activity.setActionEnabled(true)
                }
                // The select-all state is recomputed from the activity's own selection, not from
                // the list passed in.
                activity.updateSelectAllState(activity.selectedItems())
                if (activity !is SingleImageChooseActivity) {
                    // The bottom bar never shows on a SingleImageChooseActivity; elsewhere it
                    // shows only while something is selected.
                    activity.bottomBar.visibility = if (result.isNullOrEmpty()) View.GONE else View.VISIBLE
                } else {
                    activity.bottomBar.visibility = View.GONE
                }
                // hasSelected is only ever set to true here, so it records that a selection was
                // made at least once.
                if (!result.isNullOrEmpty() && !activity.hasSelected) {
                    activity.hasSelected = true
                }
                // A null list leaves the grid's items unchanged, while an empty list replaces
                // them.
                if (result != null) {
                    (activity.imageAdapter.value as ImageGridAdapter).setItems(result)
                }
                Unit
            }
        }
    }

    /**
     * Expects a Boolean argument; false does nothing, and the branch returns Unit in both cases.
     */
    private fun hideBannerAndRefresh(p1: Any?): Any {
        val value = p1 as Boolean
        // When true, the ad container is emptied and hidden before the ad holders are released, so
        // no ad views stay attached while their holders let go of the activity.
        if (value) {
            val activity = receiver as RecentAddedActivity
            activity.getAdContainer().removeAllViews()
            activity.getAdContainer().visibility = View.GONE
            // Releases all four ad holders for this activity, top and bottom banner first.
            TopBannerAd.instance.release(activity)
            BottomBannerAd.instance.release(activity)
            BannerAdHolder.release(activity)
            NativeAdHolder.release(activity)
        }
        return Unit
    }
}
