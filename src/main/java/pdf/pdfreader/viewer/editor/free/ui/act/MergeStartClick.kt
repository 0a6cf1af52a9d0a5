package pdf.pdfreader.viewer.editor.free.ui.act

import app.analytics.EventLogger
import app.font.keys.MergeSelection
import app.telnonix.PasswordPresenter as PasswordDialog
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import strings.CountLabel
import java.util.ArrayList

/**
 * The merge button of the merge chooser: the picked files go to the merge screen, after the
 * password prompt for those still locked. Copied from app.ui.ViewActionHandler2's last kind,
 * which stays out of the build.
 */
class MergeStartClick(val target: ReaderMergeChooserActivity) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        target.let { act ->
            if (act.shouldLogClick) EventLogger.logEvent(act, i_2.k("", ""), i_2.k("", ""))
            val type = i_2.k("", "")
            val feature = i_2.k("", "")
            val plus = act.pageFrom
            EventLogger.logEventDetail(act, type, feature, CountLabel.withCount(MergeSelection.getMergeList().count { it.needPassword }, plus, "_"), false)
            val failPath = ArrayList<PdfPreviewEntity>()
            val password = ArrayList<DecryptContainer>()
            // files that still need a password and have no decrypted copy yet
            MergeSelection.getMergeList().forEach { pdf ->
                if (pdf.needPassword && pdf.copyPath.isEmpty()) {
                    failPath.add(pdf.pdf)
                    password.add(DecryptContainer(pdf.pdf, pdf.password ?: ""))
                }
            }
            if (failPath.isEmpty()) {
                if (act.pageFrom != i_2.k("", "")) {
                    EventLogger.logEventDetail(act, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                }
                ReaderMergePdfActivity.start(act, emptyList(), act.routeFrom, act.routeParm)
                act.finish()
            } else {
                PasswordDialog(act, failPath, ReaderMergeChooserActivity.DecryptResultHandler(act)).let { dialog ->
                    if (act.pageFrom == i_2.k("", "")) dialog.stateListener = ReaderMergeChooserActivity.DialogActionCallback(act)
                    dialog.checkPasswords(password)
                }
            }
        }
        return Unit
    }
}
