/*
 * Routes each invoke call to one of several click, dialog, database and reward handlers, chosen by
 * the integer kind fixed at construction. The owner and payload are also fixed at construction,
 * while the argument to invoke changes per call: a View for the click kinds, a SQLiteConnection
 * for kinds 4 and 6, a Boolean for 5 and a Long for 10. Each branch casts these three values to
 * the types it expects, so a wrongly paired kind, owner or argument throws at the cast. Most
 * branches return Unit, kind 4 returns null, and kinds 6 and 9 return whatever the called handler
 * returns.
 */
package app.files.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import app.ads2.IntentUtils
import app.analytics.EventLogger
import app.binding.ConvertBottomViewBinding
import functions.Callback
import androidx.sqlite.SQLiteConnection
import app.ui.DismissDispatcher
import app.actions.ChatSession
import app.tools.ChatFragment
import app.dialogs.OptionConfirmDialog
import app.panel.ActionPanel
import app.folderlist.SplitPdfAdapter
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.Pdf2WordConvertBottomView
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleBinDaoImpl
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceBottomSheetView
import pdf.pdfreader.viewer.editor.free.split.SplitPdfData
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo

class ClickDispatcher(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : Callback {
    /**
     * The Int parameter is ignored. This always builds kind 11, which no branch names, so it
     * reaches the else branch for split item clicks.
     */
    constructor(owner: SplitPdfAdapter, payload: SplitPdfData, unused: Int) : this(11, owner, payload)

    /**
     * The cast in kind 4 checks only that the payload is an ArrayList. Its element types are not
     * verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: Any?): Any? {
        return when (kind) {
            0 -> {
                val adapter = owner as SignPathAdapter
                // A null listener skips the call, but the branch still returns Unit.
                adapter.listener?.invoke(payload as SignPathActionInfo)
                Unit
            }

            1 -> {
                val dialog = owner as OptionConfirmDialog
                // A null checkbox counts as unchecked, because a null isChecked compares unequal
                // to true.
                dialog.onResult?.invoke(
                    if ((payload as CheckBox?)?.isChecked == true) i_2.k(
                        "",
                        ""
                    ) else i_2.k("", "")
                )
                // The result callback runs first, while the dialog is still open, and only then is
                // the dialog cancelled.
                dialog.cancel()
                Unit
            }

            2 -> {
                // The cast only checks that the argument is a View. The clicked view itself is not
                // used.
                any as View
                (owner as Pdf2ImageConvertCompletedView).childListener?.onItemClick(
                    payload as Context,
                    owner.files
                )
                Unit
            }

            3 -> {
                any as View
                val view = owner as Pdf2WordConvertBottomView
                // Nothing is logged when eventSource is null or empty. One particular source is
                // logged without a source argument, and every other source is passed to
                // logEventWithSource with false.
                if (!view.eventSource.isNullOrEmpty()) {
                    if (view.eventSource == i_2.k("", "")) {
                        EventLogger.logEvent(
                            view.context,
                            i_2.k("", ""),
                            i_2.k("", "")
                        )
                    } else {
                        EventLogger.logEventWithSource(
                            view.context,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            view.eventSource,
                            false
                        )
                    }
                }
                (payload as ConvertBottomViewBinding).enquiryView.visibility = View.GONE
                // The enquiry view is hidden before onCloseEnquiry runs, so the callback already
                // sees it gone.
                view.onCloseEnquiry?.invoke()
                Unit
            }

            4 -> {
                // The owner is the SQL text, and it is prepared on the connection passed in. The
                // payload list supplies the statement's parameters in order.
                val connection = any as SQLiteConnection
                val connection2 = connection.prepare(owner as String)
                val arrayList = payload as ArrayList<Long?>?
                try {
                    // SQLite parameter indexes start at 1. For the list [5, null, 9], parameter 1
                    // gets 5, parameter 2 gets NULL and parameter 3 gets 9.
                    var i = 1
                    val it = arrayList!!.iterator()
                    while (it.hasNext()) {
                        val value = it.next()
                        if (value == null) {
                            connection2.bindNull(i)
                        } else {
                            connection2.bindLong(i, value)
                        }
                        i++
                    }
                    // The statement is stepped once, so any result rows are not read here.
                    connection2.step()
                } finally {
                    // The statement is closed even when binding or stepping throws, including when
                    // the list is null and the non-null assertion fails.
                    connection2.close()
                }
                null
            }

            5 -> {
                val bool = any as Boolean
                val actvity = owner as Pdf2ImageBaseActivity
                if (bool) {
                    // The dismiss listener is attached before show so that it is in place however
                    // the dialog closes. isRewarded is set as soon as the dialog is shown, without
                    // waiting for it to be dismissed.
                    actvity.rewardDialog.setOnDismissListener(DismissDispatcher(actvity, 2))
                    actvity.rewardDialog.show()
                    actvity.isRewarded = true
                } else {
                    (payload as Pdf2ImageBaseActivity).onPageLimitReached()
                }
                Unit
            }

            6 -> {
                // The result of handle on the given connection is returned as the branch result.
                val dao = owner as RecycleBinDaoImpl
                dao.itemDeleteAdapter.handle(
                    any as SQLiteConnection,
                    payload as RecycleBinItem
                )
            }

            7 -> {
                any as View
                // The event is logged with the owner's context before the sheet's action runs.
                EventLogger.logEvent(
                    owner as Context,
                    i_2.k("", ""),
                    i_2.k("", "")
                )
                (payload as TTSVoiceBottomSheetView).onClickAction?.invoke()
                Unit
            }

            8 -> {
                val operateExecuteTask = owner as OperateExecuteTask
                any as View
                try {
                    // If logging throws, the branch returns early. feedbackClicked then stays
                    // unset and the feedback screen is not opened.
                    if (!operateExecuteTask.source.isNullOrEmpty()) {
                        EventLogger.logEventWithSource(
                            operateExecuteTask.contentView?.context,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            operateExecuteTask.source,
                            false
                        )
                    }
                    operateExecuteTask.feedbackClicked = true
                } catch (e: Exception) {
                    return Unit
                }
                val view2 = payload as View
                // If starting the activity throws, the exception is dropped and onFeedbackClick is
                // not called.
                try {
                    val intent = Intent(
                        view2.context,
                        ReaderFeedbackActivity::class.java
                    )
                    intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                    IntentUtils.startActivity(view2.context, intent)
                    operateExecuteTask.listener?.onFeedbackClick()
                } catch (e: Exception) {
                }
                Unit
            }

            9 -> {
                // The BooleanRef is a mutable flag cell shared with the code that built this
                // dispatcher. The panel handler can read or change it across clicks.
                ActionPanel.onPanelViewClick(
                    owner as Ref.BooleanRef,
                    payload as ActionPanel,
                    any as View
                )
            }

            10 -> {
                // The Long argument is only type-checked. Only the session and the fragment reach
                // handleSession.
                any as Long
                ChatFragment.handleSession(
                    payload as ChatSession,
                    owner as ChatFragment
                )
                Unit
            }

            else -> {
                // The clicked view is not used. Only the split item is passed on.
                any as View
                (owner as SplitPdfAdapter).fragmentListener?.onSplitItemClick(
                    payload as SplitPdfData
                )
                Unit
            }
        }
    }
}
