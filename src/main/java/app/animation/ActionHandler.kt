/*
 * Dispatches a set of UI actions through one Callback, selecting the branch by caseId, in the same
 * way as ActionDispatcher. The general constructor accepts any caseId. Two convenience
 * constructors fix caseId 9 (debug dialog) and 11 (split-list item click) and store their
 * arguments in target and extra. invoke casts arg, target and extra to the types its branch
 * expects, so a mismatched combination fails only at call time. Case 8 returns a Boolean, and
 * every other branch returns Unit.
 */
package app.animation

import app.actions.ChatSession
import app.adapters.ImageGridAdapter
import app.ads2.IntentUtils
import app.adapter.AiChatAdapter
import app.binding.GuideBinding
import functions.Callback
import model.FolderItem
import app.folderlist.SplitPdfAdapter
import app.guide.GuideSheet
import app.imageconfig.ImageItem
import app.pagemanager.adapter.PageManagerAdapter
import app.ui.ActionDialog as AlertDialogBuilder
import net.ixrino.NetworkUtils
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.FullAnswerViewHolder
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.Pdf2WordConvertBottomView
import pdf.pdfreader.viewer.editor.free.office.AdGroupCPackage
import pdf.pdfreader.viewer.editor.free.split.SplitPdfData
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugPageAndDialogFragment

class ActionHandler : Callback {

    /**
     * Set once by a constructor; target and extra must match the types the chosen branch casts
     * them to.
     */
    val caseId: Int
    val target: Any?
    val extra: Any?

    constructor(context: Context, fragment: DebugPageAndDialogFragment) {
        // Note the order: the fragment is stored in target and the context in extra, which is what
        // case 9 reads.
        this.caseId = 9
        this.target = fragment
        this.extra = context
    }

    constructor(caseId: Int, target: Any?, extra: Any?) {
        this.caseId = caseId
        this.target = target
        this.extra = extra
    }

    /**
     * Binds the split adapter and its row data so that case 11 can report the click to the
     * adapter's listener.
     */
    constructor(adapter: SplitPdfAdapter, data: SplitPdfData, index: Int) {
        this.caseId = 11
        this.target = adapter
        this.extra = data
    }

    override fun invoke(arg: Any?): Any? {
        when (caseId) {

            // This is the share counterpart of ActionDispatcher case 0: it is forwarded only when
            // a listener is attached, with extra as the Context.
            0 -> {
                val it = arg as View
                val completedView = target as CompressCompletedView
                val listener = completedView.listener
                if (listener != null) {
                    val entity = completedView.compressedEntity
                    listener.onShare(extra as Context, entity)
                }
                return Unit
            }

            1 -> {
                // arg is the adapter position to drag; the drag starts only when the adapter
                // allows dragging and the activity's helper is non-null.
                val index = arg as Int
                val adapter = target as PageManagerAdapter
                if (adapter.isDragEnabled) {
                    (extra as PDFPageManagerActivity).dragSelectionAdapterHelper?.startDrag(index)
                }
                return Unit
            }

            2 -> {
                val it = arg as View
                // Clears the first box and checks the second
                (target as CheckBox?)?.isChecked = false
                (extra as CheckBox?)?.isChecked = true
                return Unit
            }

            3 -> {
                val it = arg as View

                // Sharing is suppressed while the view is loading, and is skipped when no
                // childListener is set.
                val view = target as Pdf2ImageConvertCompletedView
                if (!view.isLoading) {
                    view.childListener?.onShare(extra as Context, view.files)
                }
                return Unit
            }

            4 -> {
                val view = target as Pdf2WordConvertBottomView
                val context = extra as Context
                val it = arg as View

                // Hides the bottom view and records the click feedback before starting
                // ReaderFeedbackActivity; any Exception from these steps is caught and dropped, so
                // the callback still returns Unit.
                try {
                    view.visibility = View.GONE
                    view.setClickFeedback(true)
                    val intent = Intent(context, ReaderFeedbackActivity::class.java)
                    intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                    IntentUtils.startActivity(context, intent)
                } catch (e: Exception) {
                }
                return Unit
            }

            5 -> {
                val session = arg as ChatSession
                val status = session.fileStatus
                val activity = target as AIChatActivity
                val what = activity.loadingStateCode
                // Status 500 clears a pending loading message if one exists and, unless the
                // activity is finishing, marks the session 504; then onUploadFinished runs. If the
                // activity is finishing, the branch returns before onUploadFinished.
                if (status == 500) {
                    AnalyticsTracker.logEvent(i_2.k("", ""), null)
                    if (activity.mainHandler2.hasMessages(what)) {
                        activity.mainHandler2.removeMessages(what)
                        if (activity.isFinishing()) {
                            return Unit
                        }

                        AIChatActivity.markStatus(504, session)
                    }

                    activity.onUploadFinished()
                } else if (status != 501) {
                    // Evaluates as (single-file and not history) or status 504, so a 504 session
                    // retries even in a history adapter; any other case opens the PDF chooser for
                    // AI upload instead.
                    if (activity.isSingleFile && !(extra as AiChatAdapter).isHistory || status == 504) {
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            AIChatActivity.markWaiting(session)
                            val handler = activity.mainHandler2
                            val message = handler.obtainMessage()
                            message.what = what
                            message.obj = session
                            // Without a network, the session is marked waiting and re-posted to
                            // the handler under loadingStateCode after 500 ms. This is the same
                            // message code that the 500 path checks and removes.
                            handler.sendMessageDelayed(message, 500L)
                        } else {
                            activity.sendQuestion(session)
                        }

                        AnalyticsTracker.logNetworkEvent(i_2.k("", ""))
                    } else {
                        val from = i_2.k("", "")
                        val tag = activity.quickTag
                        PDFChooseActivity.start(
                            activity,
                            ToolsType.AI_UPLOAD,
                            18,
                            from,
                            tag
                        )
                        AnalyticsTracker.logEvent(i_2.k("", ""), null)
                    }
                }
                return Unit
            }


            6 -> {
                val it = arg as View
                val data = target as ChatSession
                // TextUtils.isEmpty treats a null answer as empty, so the answer is loaded when it
                // is missing or when contentType is 720.
                if (data.contentType == 720 || TextUtils.isEmpty(data.answer)) {
                    (extra as FullAnswerViewHolder).loadAnswer(data)
                }
                return Unit

            }

            7 -> {
                val it = arg as PdfPreviewEntity
                val compress = target as CompressPdfActivity
                compress.trackEvent(i_2.k("", ""))
                val entrance = compress.entrance
                val activity = extra as androidx.fragment.app.FragmentActivity
                val DEFAULT = ""
                // Every entrance branch starts PDFPageManagerActivity at page 0 with the entity in
                // arg, the routeParm, and routeFrom, which falls back to an empty string when
                // null.
                if (entrance == i_2.k("", "")) {
                    val from = i_2.k("", "")
                    val targetName = compress.routeFrom ?: DEFAULT
                    val parm = compress.routeParm
                    PDFPageManagerActivity.start(0, activity, from, targetName, it, parm)
                } else if (entrance == i_2.k("", "")) {
                    val from = i_2.k("", "")
                    val targetName = compress.routeFrom ?: DEFAULT
                    val parm = compress.routeParm
                    PDFPageManagerActivity.start(0, activity, from, targetName, it, parm)
                } else {
                    val from = i_2.k("", "")
                    val targetName = compress.routeFrom ?: DEFAULT
                    val parm = compress.routeParm
                    PDFPageManagerActivity.start(0, activity, from, targetName, it, parm)
                }
                return Unit
            }


            8 -> {
                val itemNew = arg as FolderItem
                val list = target as List<FolderItem>

                // True when the list already holds an item matching the new one
                if (list.isNotEmpty()) {
                    // Folders match by folderPath and PDFs by getPath, and mixed or other types
                    // fall back to equals. For example, a new FolderEntity with path "/a" returns
                    // true against a list holding a FolderEntity with "/a", but false against a
                    // PdfPreviewEntity with that path.
                    return list.any { itemList ->
                        when {
                            itemNew is FolderEntity && itemList is FolderEntity ->
                                itemNew.folderPath == itemList.folderPath
                            itemNew is PdfPreviewEntity && itemList is PdfPreviewEntity ->
                                itemNew.getPath() == itemList.getPath()
                            else -> itemNew == itemList
                        }
                    }
                }
                return false
            }


            9 -> {
                val it = arg as View
                val fragment = target as DebugPageAndDialogFragment
                // The dialog cannot be dismissed by touching outside, by back press or by a close
                // button, and its cancel action is an AdGroupCPackage built with 6.
                val title: String = fragment.getString(2131952948)
                val message: String = fragment.getString(2131952947)
                val context: Context = extra as Context
                val dialog: AlertDialogBuilder = AlertDialogBuilder(context, title, message, null as String?, 24)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setCloseVisible(false)
                dialog.onCancel = AdGroupCPackage(6)
                dialog.show()
                return Unit
            }

            10 -> {
                val it = arg as View
                // Identical to the fallback branch of ActionDispatcher: the sheet is dismissed
                // first, then the host gets the current pager index.
                val sheet = target as GuideSheet
                sheet.dismiss()
                val host = sheet.host
                if (host != null) {
                    host.invoke((extra as GuideBinding).viewPager.currentItem)
                }
                return Unit

            }

            11 -> {
                val it = arg as View
                // The click is dropped when the split adapter has no listener.
                val l = (target as SplitPdfAdapter).listener
                if (l != null) {
                    l.onItemClick(extra as SplitPdfData)
                }
                return Unit

            }

            else -> {
                // Handles every caseId outside 0..11.
                val it = arg as View

                val holder = target as ImageGridAdapter.CountViewHolder
                // The position is read at click time, so it follows item moves. getOrNull returns
                // null for NO_POSITION (-1) or a stale index past the end, and the click is then
                // ignored.
                val position = holder.adapterPosition

                val owner = extra as ImageGridAdapter
                val item = owner.items.getOrNull(position) as ImageItem?
                if (item != null) {
                    owner.listener.onItemClick(item, position)
                }
                return Unit

            }
        }
    }
}
