package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import app.jalratec.JalraTecParseManager
import app.jalratec.ParseRequest
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus
import java.io.File

/**
 * The office AI reader waiting for the parse of a document another app handed in ([bean]), as
 * JalraTecParseManager.parse registers it: while its entry is absent or PARSE it keeps waiting;
 * DONE with an entity opens the parsed local file, any other final state shows the parse failure
 * dialog (NOT_SUPPORT its own texts). It stops observing at the first final state.
 */
class JalraTecCallback(
    val bean: ThirdOpenBean,
    val activity: OfficeAIReaderActivity,
    val bundle: Bundle?,
) : Observer<Map<Uri, ParseRequest>?> {
    override fun onChanged(value: Map<Uri, ParseRequest>?) {
        val request = value?.get(bean.uri) ?: return
        if (request.status == ThirdOpenStatus.PARSE) return
        JalraTecParseManager.publicStatusData.removeObserver(this)
        val entity = request.previewEntity
        when {
            request.status == ThirdOpenStatus.NOT_SUPPORT -> activity.showAlertDialog(
                activity.getString(R.string.third_open_not_support_send_title),
                activity.getString(R.string.third_open_not_support_send_content),
                activity.getString(R.string.third_open_not_support_send_submit),
                iconStyle = 5
            )
            request.status != ThirdOpenStatus.DONE || entity == null -> activity.showAlertDialog(
                activity.getString(R.string.third_open_parse_fail),
                activity.getString(R.string.third_open_parse_fail_send_content),
                iconStyle = 5
            )
            activity.checkOpenPath(entity.path) -> {
                // The reader opens the parsed local file rather than the incoming uri.
                activity.intent?.putExtra(kotlin.collections.i_2.k("K2gCdwdwPGY=", "LicYZLaO"), entity)
                activity.intent?.data = Uri.fromFile(File(entity.path))
                if (!activity.requestPermissionIfNeeded(bundle)) activity.openDocument(bundle)
            }
        }
    }
}
