package pdf.pdfreader.viewer.editor.free.feature.security.ui.vm

import android.content.Context
import app.security.listener.ResetPswCallback2
import app.security.listener.ResetPswTaskCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity

/**
 * The file work of the security screen (SecurityViewmodel.modifyPsw and removePsw): the PDF at
 * pdfPath opened with its password and written again in place, protected by the new password or
 * with none. The callback hears the start, then the result or the error (a wrong password gives
 * ReaderPDFCore.ERROR_PASSWORD in the message).
 */
suspend fun modifyPswTask(
    callback: ResetPswCallback2,
    ctx: Context,
    pdfPath: String,
    password: String,
    newPassword: String,
    viewModel: SecurityViewmodel
) {
    callback.onStartLoad()
    val result = withContext(Dispatchers.IO) {
        val plain = File(ctx.cacheDir, File(pdfPath).name + ".plain")
        try {
            val opened = ReaderPDFCore.createPdf(pdfPath, plain.path, password, false, null)
            if (opened <= 0) opened else ReaderPDFCore.createPdf(plain.path, pdfPath, newPassword, true, null)
        } finally {
            plain.delete()
        }
    }
    if (result > 0) {
        callback.onComplete(pdfPath, true, newPassword, null)
    } else {
        callback.onError(IllegalStateException(result.toString()))
    }
}

suspend fun removePswTask(
    callback: ResetPswTaskCallback,
    activity: SecurityResetPswActivity,
    pdfPath: String,
    password: String
) {
    callback.onStartLoad()
    val result = withContext(Dispatchers.IO) {
        val plain = File(activity.cacheDir, File(pdfPath).name + ".plain")
        try {
            val opened = ReaderPDFCore.createPdf(pdfPath, plain.path, password, false, null)
            if (opened > 0) plain.copyTo(File(pdfPath), true)
            opened
        } finally {
            plain.delete()
        }
    }
    if (result > 0) {
        callback.onComplete(pdfPath, false, "", null)
    } else {
        callback.onError(IllegalStateException(result.toString()))
    }
}
