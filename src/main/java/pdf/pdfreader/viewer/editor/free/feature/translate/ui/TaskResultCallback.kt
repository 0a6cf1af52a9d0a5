package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import app.data.RemoteInfo

/**
 * The result screen's task record, read again once the translated parts are merged (kind 0): the
 * task still stands, so both readers bind their pages again. [retry] is true when a failed load is
 * asked for again: the translation side's error marks are cleared first.
 */
class TaskResultCallback(
    private val kind: Int,
    private val activity: TranslatePDFResultActivity,
    private val retry: Boolean,
) : (RemoteInfo?) -> Unit {
    override fun invoke(record: RemoteInfo?) {
        if (kind != 0 || record == null || activity.isRtm()) return
        if (retry) activity.getReaderFragment(1)?.coordinator?.adapter()?.clearAllErrPage()
        activity.getReaderFragment(0)?.coordinator?.refreshPages()
        activity.getReaderFragment(1)?.coordinator?.refreshPages()
    }
}
