/*
 * Runs one debug preview per action value when a view is clicked. Some actions show dialogs: a
 * bottom sheet, a TTS error dialog, a promo dialog or a default text dialog. Others fill the host
 * ReaderDebugActivity's flContainer with a layout, an operate-task overlay or a
 * conversion-completed view, or start the home-screen permission guide. The container branches do
 * nothing unless the fragment's activity is a ReaderDebugActivity. Each of them makes the
 * container visible and clears it first, so only the new preview is shown.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import upgrade.data.UpdateInfo
import app.dialog.BaseDialog
import app.ui.DefaultTextDialog
import app.ui.TtsErrorDialog
import kotlin.collections.i_2
import androidx.core.os.bundleOf
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.ShortcutType
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.Pdf2WordConvertCompletedView
import pdf.pdfreader.viewer.editor.free.ui.dialog.TTSErrType
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ChildClickListener
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.DebugTaskCallback
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import app.dialogs.BottomSheetDialog
import app.util2.ReaderPromoDialog

class DebugPageActionListener(val fragment: DebugPageAndDialogFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val host = fragment
                val type = i_2.k("", "")
                // Arguments are attached before show so the bottom sheet has them when it is
                // created.
                val dialog = BottomSheetDialog()
                val extras = bundleOf(
                    Pair(i_2.k("", ""), 3),
                    Pair(i_2.k("", ""), type)
                )
                dialog.arguments = extras
                // Using the child fragment manager ties the sheet's lifecycle to this fragment.
                dialog.show(host.childFragmentManager, i_2.k("", ""))
            }

            1 -> {
                val item = fragment
                // A detached fragment has a null activity and fails this check, so the click is
                // then ignored.
                if (item.activity is ReaderDebugActivity) {
                    val activity = item.activity as ReaderDebugActivity
                    activity.binding.flContainer.setVisibility(View.VISIBLE)
                    activity.binding.flContainer.removeAllViews()
                    val parent = LayoutInflater.from(activity)
                        .inflate(2131558549, activity.binding.flContainer, false)
                    // -0x1 is the color int 0xFFFFFFFF, opaque white.
                    activity.binding.flContainer.setBackgroundColor(-0x1)
                    activity.binding.flContainer.addView(parent)
                }
            }

            2 -> {
                val item3 = fragment
                if (item3.activity is ReaderDebugActivity) {
                    val activity2 = item3.activity as ReaderDebugActivity
                    activity2.binding.flContainer.setVisibility(View.VISIBLE)
                    activity2.binding.flContainer.removeAllViews()
                    // The task is shown with a one-element list holding a single preview entity.
                    val arrayList = ArrayList<PdfPreviewEntity>()
                    val pdfPreviewEntity = PdfPreviewEntity()
                    pdfPreviewEntity.path = i_2.k("", "")
                    pdfPreviewEntity.name = i_2.k("", "")
                    arrayList.add(pdfPreviewEntity)
                    // taskLazy must hold an OperateExecuteTask, or this cast throws.
                    val operateTask = activity2.taskLazy.value as OperateExecuteTask
                    val flMask = activity2.binding.flContainer
                    i_2.k("", "")
                    operateTask.show(
                        0,
                        "",
                        flMask,
                        activity2.getString(2131952010),
                        arrayList,
                        true,
                        DebugTaskCallback(activity2), null
                    )
                }
            }

            3 -> {
                // A null activity, as when the fragment is detached, skips the dialog.
                val item5: Context? = fragment.activity
                if (item5 != null) {
                    val ttsErrorDialog = TtsErrorDialog(
                        item5,
                        TTSErrType.VoiceErr,
                        item5.resources.getString(2131953585),
                        item5.resources.getString(2131953584),
                        item5.resources.getString(2131952393),
                        item5.resources.getString(2131952878)
                    )
                    // The primary-cancel hook wraps the dialog itself before it is shown.
                    ttsErrorDialog.primaryCancelable = DebugDismissCallbackC(ttsErrorDialog)
                    ttsErrorDialog.show()
                }
            }

            4 -> {
                val item6 = fragment.context
                if (item6 != null) {
                    val defaultValue = HomeScreenPermissionGuideActivity.DEFAULT_VALUE
                    HomeScreenPermissionGuideActivity.start(item6, ShortcutType.ICON)
                }
            }

            5 -> {
                val item8 = ReaderPromoDialog.defaultType
                val fragment2 = fragment
                // Unlike the other branches, requireActivity throws IllegalStateException when the
                // fragment is not attached.
                val activity3 = fragment2.requireActivity()
                i_2.k("", "")
                val config = UpdateInfo()
                val themedFullscreenDialog = ReaderPromoDialog(activity3, null, config, 0, null, null)
                themedFullscreenDialog.setupCancelBehavior()
                // The content view is set after setupCancelBehavior and before setupContent and
                // show, in that order.
                themedFullscreenDialog.setContentView(2131559127)
                themedFullscreenDialog.setupContent()
                themedFullscreenDialog.show()
            }

            6 -> {
                // Uses the clicked view's context rather than the fragment's, so this branch needs
                // no attachment check.
                val view: BaseDialog = DefaultTextDialog(v.context)
                view.setData(fragment.dialogContent)
                view.show()
            }

            else -> {
                val item3 = fragment
                if (item3.activity is ReaderDebugActivity) {
                    val activity = item3.activity as ReaderDebugActivity
                    activity.binding.flContainer.setVisibility(View.VISIBLE)
                    activity.binding.flContainer.removeAllViews()
                    val pdf2WordConvertCompletedView = Pdf2WordConvertCompletedView(activity)
                    activity.binding.flContainer.addView(
                        pdf2WordConvertCompletedView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The child listener is set before the entity is shown, so clicks inside the
                    // view already reach ChildClickListener.
                    pdf2WordConvertCompletedView.childListener = ChildClickListener(activity)
                    val pdfPreviewEntity = PdfPreviewEntity()
                    pdfPreviewEntity.path = i_2.k("", "")
                    pdfPreviewEntity.name = i_2.k("", "")
                    pdf2WordConvertCompletedView.showEntityWithTracking(
                        "",
                        pdfPreviewEntity
                    )
                }
            }
        }
    }
}
