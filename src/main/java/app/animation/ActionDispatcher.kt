/*
 * Runs one of several unrelated actions from a single Callback, chosen by the caseId given at
 * construction. target and extra carry the two objects captured for that action, and the argument
 * passed to invoke supplies the runtime value: a View for clicks, an SQLiteConnection for database
 * writes, a PdfPreviewEntity for selections, and so on. Each branch casts these three values to
 * fixed types, so a caseId paired with objects of other types fails with ClassCastException only
 * when invoked. Database branches return a row id or null, and the rest return Unit.
 */
package app.animation

import android.content.Context
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.ChatSession
import app.ads4.FullAdHelper
import app.ads2.ConnectionProvider
import app.ads2.FileOpenLauncher
import app.analytics.EventLogger
import app.binding.GuideBinding
import functions.Callback
import app.data.TranslateDaoImpl
import app.telnonix.PasswordPresenter
import app.guide.GuideSheet
import app.handler.GlideRequestBuilder
import androidx.sqlite.SQLiteConnection
import app.view.ViewUtils
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.AiMessageViewHolder
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.FullAnswerViewHolder
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleBinDaoImpl
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.DecryptedOpenAltCallback
import pdf.pdfreader.viewer.editor.free.ui.act.tools.SplitTrackingListener
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathDaoImpl

/**
 * caseId picks the branch in invoke, and any value outside 0..12 falls through to the guide-sheet
 * branch at the end.
 */
class ActionDispatcher(
    val caseId: Int,
    val target: Any?,
    val extra: Any?,
) : Callback {
    override fun invoke(arg: Any?): Any? {
        when (this.caseId) {
            0 -> {
                // The open request is forwarded only when the view has a listener, and extra must
                // be the Context to open with; with no listener the click is ignored.
                val view = arg as View
                val completedView = target as CompressCompletedView
                val listener = completedView.listener
                if (listener != null) {
                    val entity = completedView.compressedEntity
                    listener.onOpen(extra as Context, entity)
                }

                return Unit

            }

            1 -> {
                val connection = arg as SQLiteConnection
                // Inserts the S3FileUploadInfo held in extra through the DAO's insert adapter on
                // the connection given at call time, and returns the new row id.
                return (target as TranslateDaoImpl).entityInsertAdapter.insertAndReturnId(connection, extra as S3FileUploadInfo)

            }

            2 -> {
                // The Throwable, possibly null, is not read; in every case the Runnable in extra
                // is removed from the builder's handler so it no longer fires.
                val cause = arg as Throwable?
                (target as GlideRequestBuilder).handler.removeCallbacks(this.extra as Runnable)

                return Unit

            }

            3 -> {
                val view = arg as View
                // Either box may be null and is then skipped; the result is that the first is
                // checked and the second cleared, the reverse of ActionHandler case 2.
                val firstBox = target as CheckBox?
                if (firstBox != null) {
                    firstBox.setChecked(true)
                }

                val secondBox = extra as CheckBox?
                if (secondBox != null) {
                    secondBox.setChecked(false)
                }

                return Unit

            }

            4 -> {
                val connection = arg as SQLiteConnection
                // target is the SQL text, and its placeholders must match the ids in order: for
                // ids [5, null], parameter 1 gets 5 and parameter 2 gets NULL.
                val statement = connection.prepare(target as String)
                val ids = extra as ArrayList<Long?>

                // Binds every id (or null) to its 1-based parameter, then runs the statement
                try {
                    val iterator: Iterator<Long?> = ids.iterator()
                    var index = 1
                    while (iterator.hasNext()) {
                        val id: Long? = iterator.next()
                        if (id == null) {
                            statement.bindNull(index)
                        } else {
                            statement.bindLong(index, id)
                        }

                        ++index
                    }

                    // The statement is stepped once and its result is ignored; the finally closes
                    // it even if binding or stepping throws.
                    statement.step()
                } finally {
                    statement.close()
                }

                return null

            }

            5 -> {
                // The Long argument is only cast, never used; the ChatSession in extra is
                // submitted through the activity in target.
                arg as Long
                val session = extra as ChatSession
                AIChatActivity.submitChat(target as AIChatActivity, session)

                return Unit

            }

            6 -> {
                val view = arg as View
                val session = target as ChatSession
                // The session is unpinned before the holder's callback runs, so the callback
                // already sees pinned as false.
                session.pinned = false
                val onPinExpire = (extra as AiMessageViewHolder).onPinExpire
                if (onPinExpire != null) {
                    onPinExpire.invoke(session)
                }

                return Unit

            }

            7 -> {
                val view = arg as View
                val onRegenerate = (target as FullAnswerViewHolder).onRegenerate
                if (onRegenerate != null) {
                    onRegenerate.invoke(extra as ChatSession)
                }

                return Unit

            }

            8 -> {
                val entity = arg as PdfPreviewEntity
                // Logs an event and tracks one on the compress activity, then opens the split
                // reader at the entity's page with the compress activity's route parameter, and
                // only after that calls FullAdHelper.show on the same activity.
                val activity = target as androidx.fragment.app.l
                EventLogger.log(activity, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                val compress = extra as CompressPdfActivity
                compress.trackEvent(i_2.k("", ""))
                val from = i_2.k("", "")
                val page = entity.page
                val parm = compress.routeParm
                ReaderSplitPdfActivity.start(page, activity, from, null, entity, parm)
                FullAdHelper.show(activity)

                return Unit

            }

            9 -> {
                val it = arg as SQLiteConnection
                val dao = target as RecycleBinDaoImpl
                // Same pattern as case 1, for a RecycleBinItem inserted through the recycle-bin
                // DAO; returns the new row id.
                return dao.itemInsertAdapter.insertAndReturnId(it, extra as RecycleBinItem)

            }

            10 -> {
                val it = arg as View
                val activity = target as ImageAdjustActivity
                // Runs the apply task first, then hides the root of the ConnectionProvider in
                // extra, which must be a ConstraintLayout, and finally resets the crop state with
                // true.
                activity.getActionHandlers().applyTask.run()
                ViewUtils.hide((extra as ConnectionProvider).root as ConstraintLayout)
                activity.resetCropState(true)

                return Unit

            }

            11 -> {
                // The Int argument is cast but not used.
                arg as Int
                val entity = this.target as PdfPreviewEntity
                val activity = extra as BaseOperatePDFActivity
                // When isOtherBoolOne is true, the entity goes through a PasswordPresenter whose
                // state listener is attached before startDecrypt, so it sees every state change;
                // otherwise the file opens straight into the convert preview with the activity's
                // route values.
                if (entity.isOtherBoolOne()) {
                    val presenter = PasswordPresenter(activity,
                        listOf(entity),
                        DecryptedOpenAltCallback(entity, activity))


                    presenter.stateListener = SplitTrackingListener(activity)

                    presenter.startDecrypt()
                } else {
                    FileOpenLauncher.openConvertPreview(activity,
                            entity.path,
                            "" ,
                        activity.getRouteFrom(),
                        activity.getRouteParm())
                }

                return Unit
            }

            12 -> {
                val connection = arg as SQLiteConnection
                val insertAdapter = (target as SignPathDaoImpl).insertAdapter
                // A null info writes nothing; otherwise the insert query is prepared, bound from
                // info, stepped once and closed by use even on failure. Null is returned either
                // way.
                val info = extra as SignPathActionInfo?
                if (info != null) {
                    connection.prepare(insertAdapter.createQuery()).use { statement ->
                        insertAdapter.bind(statement, info)
                        statement.step()
                    }
                }
                return null

            }

            else -> {
                // Handles every caseId outside 0..12. The sheet is dismissed before the host, if
                // set, receives the pager's current page index, for example 2 while the third page
                // is shown.
                val it = arg as View
                val sheet = target as GuideSheet
                sheet.dismiss()
                val host = sheet.host
                if (host != null) {
                    host.invoke((this.extra as GuideBinding).viewPager.currentItem)
                }

                return Unit

            }
        }
    }
}
