package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.telnonix.PasswordPresenter
import kotlin.collections.i_2.k
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity

class Pdf2ImageUnlockCallback(
    val entity: PdfPreviewEntity,
    val activity: BaseOperatePDFActivity,
    val isFile: Boolean
): PasswordPresenter.ResultHandler {
    override fun onResult(pwd: List<DecryptContainer>) {
        pwd.firstOrNull()?.let {pwd->
            Pdf2ImagePicPreviewActivity.Launcher.launch(activity, entity, entity.path, isFile,
                when(activity.sourceType2){
                    24, 25 -> k("ElJ_TQpUI08tUw==", "2zBlK1PU")
                    else -> k("HlIiTQdIF00xXwdPO0xT", "O8eagBJa")
                }, pwd.password)
        }
    }
}
