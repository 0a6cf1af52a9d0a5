package app.ads2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.jalratec.JalraTecLogger
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import java.io.File

/**
 * Opens a document in its reader: a PDF in ReaderPreviewActivity, a Word, Excel, PowerPoint or text
 * file in OfficeReaderActivity. Both take a VIEW intent whose data is the file; the PDF reader also
 * takes the entity ("show_pdf"), the source ("from"), edit mode ("edit"), the first page
 * ("startingPage") and a password already given ("password").
 */
object FileOpenLauncher {
    /** The source of a file that another app handed over. */
    const val FROM_THIRD = "FROM_THIRD"

    /** The intent that opens [path] (or [uri] where there is no path) in its reader. */
    @JvmStatic
    fun readerIntent(
        context: Context, path: String?, uri: Uri?, entity: PdfPreviewEntity?, password: String?,
        from: String?, edit: Boolean, startingPage: Int,
    ): Intent {
        val data = uri ?: Uri.fromFile(File(path ?: ""))
        val type = JalraTecLogger.getFileType(File(path ?: data.lastPathSegment ?: ""))
        val isPdf = type == JalraTecLogger.TYPE_PDF || type == JalraTecLogger.TYPE_OTHER
        val intent = Intent(Intent.ACTION_VIEW, data, context,
            if (isPdf) ReaderPreviewActivity::class.java else OfficeReaderActivity::class.java)
        if (isPdf) {
            intent.putExtra("show_pdf", entity ?: path?.let { PdfPreviewEntity(File(it)) })
            intent.putExtra("from", from)
            intent.putExtra("edit", edit)
            if (startingPage > 0) intent.putExtra("startingPage", startingPage)
            if (!password.isNullOrEmpty()) intent.putExtra("password", password)
        } else {
            // The office reader reads its source under this key.
            intent.putExtra(kotlin.collections.i_2.k("MnJfbQ==", "vyW1ycQt"), from)
            // Its onCreate and its OpenFileTask (on the action it checks) take the entity under the
            // keys they read; a file that another app hands over as a file uri opens from its path.
            val file = path ?: data.path.takeIf { data.scheme == "file" }
            val document = entity ?: file?.let { PdfPreviewEntity(File(it)) }
            intent.action = kotlin.collections.i_2.k("", "")
            intent.putExtra(kotlin.collections.i_2.k("K2gCdwdwPGY=", "1praZabq"), document)
            intent.putExtra(kotlin.collections.i_2.k("", ""), document)
        }
        return intent
    }

    /** The tool flow that opened the reader rides along (ReaderPreviewActivity.toolsRouteParm). */
    private fun Intent.withRoute(routeParm: ToolsRouteParm?): Intent = apply {
        if (routeParm != null) putExtra(ReaderPreviewActivity.EXTRA_TOOLS_ROUTE, routeParm)
    }

    private fun start(context: Context?, intent: Intent, newTask: Boolean) {
        if (context == null) return
        if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens [path] in its reader; [routeParm] stays with the tools screens that started the open. */
    @JvmStatic
    fun openPreview(
        context: Context?, path: String?, entity: PdfPreviewEntity?, password: String?, from: String?,
        routeParm: ToolsRouteParm?,
    ) {
        context ?: return
        start(context, readerIntent(context, path, null, entity, password, from, false, 0).withRoute(routeParm), false)
    }

    /** The same open for the home lists. */
    @JvmStatic
    fun open(
        context: Context?, path: String?, entity: PdfPreviewEntity?, password: String?, from: String?,
        routeParm: ToolsRouteParm?,
    ) = openPreview(context, path, entity, password, from, routeParm)

    /** Opens [path] with the password the user already gave. */
    @JvmStatic
    fun openFile(context: Context?, path: String?, password: String?, from: String?, routeParm: ToolsRouteParm?) =
        openPreview(context, path, null, password, from, routeParm)

    @JvmStatic
    fun openFile(context: Context?, path: String?, entity: PdfPreviewEntity?, from: String?, routeParm: ToolsRouteParm?) =
        openPreview(context, path, entity, "", from, routeParm)

    /** Opens a tool's result file (a merged, compressed or decrypted copy) with its password. */
    @JvmStatic
    fun openCompressPreview(context: Context?, path: String?, password: String?, from: String?, routeParm: ToolsRouteParm?) =
        openPreview(context, path, null, password, from, routeParm)

    @JvmStatic
    fun openConvertPreview(context: Context?, path: String?, password: String?, from: String?, routeParm: ToolsRouteParm?) =
        openPreview(context, path, null, password, from, routeParm)

    /** Opens [path] in a task of its own, in edit mode when [edit], at [startingPage]. */
    @JvmStatic
    fun openPreviewInNewTask(
        context: Context?, path: String?, entity: PdfPreviewEntity?, edit: Boolean, startingPage: Int,
        from: String?, routeParm: ToolsRouteParm?,
    ) {
        context ?: return
        start(context, readerIntent(context, path, null, entity, "", from, edit, startingPage).withRoute(routeParm), true)
    }

    /**
     * Opens a file chosen in a tools list ([position] is its place in that list) in edit mode when
     * [edit]; [extras] are added to the reader's intent.
     */
    @JvmStatic
    fun openPreviewWithCallback(
        context: Context?, path: String?, entity: PdfPreviewEntity?, edit: Boolean, position: Int,
        password: String?, from: String?, routeParm: ToolsRouteParm?, extras: Bundle?,
    ) {
        context ?: return
        val intent = readerIntent(context, path, null, entity, password, from, edit, 0).withRoute(routeParm)
        if (extras != null) intent.putExtras(extras)
        start(context, intent, false)
    }

    /** Opens a file that another app handed over ([intent] is the one it came with). */
    @JvmStatic
    fun openFile(activity: Activity, intent: Intent?, bean: ThirdOpenBean, typeName: String?) {
        val uri = bean.uri ?: return
        val open = readerIntent(activity, null, uri, null, "", FROM_THIRD, false, 0)
        open.putExtra("third_uri", true)
        intent?.let { open.addFlags(it.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        start(activity, open, false)
    }

    /** As [openFile]; the language, when still to be chosen, is asked for on home after the reader. */
    @JvmStatic
    fun openThirdFile(activity: Activity, intent: Intent?, bean: ThirdOpenBean, typeName: String?, needChooseLanguage: Boolean) =
        openFile(activity, intent, bean, typeName)

    /** A home-screen widget's intent: home opens with the widget's extras (the tool it asks for). */
    @JvmStatic
    fun openFromWidget(activity: Activity, intent: Intent?) {
        val home = Intent(activity, ReaderHomeActivity::class.java)
        intent?.extras?.let { home.putExtras(it) }
        start(activity, home, false)
    }
}
