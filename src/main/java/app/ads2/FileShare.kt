package app.ads2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import share.ShareCallback
import java.io.File

/** Hands files and text to the system share sheet. */
object FileShare {

    /** The content authority of the program's file provider (declared in the manifest). */
    @JvmStatic
    fun authority(context: Context): String = context.packageName + ".fileprovider"

    @JvmStatic
    fun uriFor(context: Context, file: File): Uri = FileProvider.getUriForFile(context, authority(context), file)

    /** Shares one file with the share sheet; false when it does not exist or nothing can take it. */
    @JvmStatic
    fun shareFile(context: Context, file: File): Boolean {
        if (!file.exists()) return false
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType(file))
            .putExtra(Intent.EXTRA_STREAM, uriFor(context, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return startChooser(context, intent, context.getString(R.string.share_file))
    }

    @JvmStatic
    fun share(context: Context, file: File): Boolean = shareFile(context, file)

    /** Shares a text under the chooser title [title]. */
    @JvmStatic
    fun shareText(context: Context, title: String, text: String): Boolean {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        return startChooser(context, intent, title)
    }

    @JvmStatic
    fun share(context: Context, title: String, text: String): Boolean = shareText(context, title, text)

    /** Shares a text under the share sheet's own title. */
    @JvmStatic
    fun share(context: Context, text: String): Boolean = shareText(context, context.getString(R.string.share_file), text)

    /** Shares the app itself: its name and the share message (as the settings' share entry does). */
    @JvmStatic
    fun share(context: Context): Boolean {
        val appName = context.getString(R.string.Settings_appname)
        return shareText(context, appName, String.format(context.getString(R.string.Settings_message_share), appName))
    }

    /** Shares the document of [entity]; [callback] is told once the share sheet was opened. */
    @JvmStatic
    fun shareSingle(activity: Activity, entity: PdfPreviewEntity, callback: ShareCallback?): Boolean {
        val shared = shareFile(activity, File(entity.path))
        if (shared) callback?.onShared()
        return shared
    }

    /** Marks the coming trip to the share sheet as an in-app one (no app-open ad on the return). */
    @JvmStatic
    fun markSharing(activity: Activity) = ReaderPdfApplication.resetLaunchState()

    @JvmStatic
    fun beforeShare(activity: Activity) = markSharing(activity)

    /** The y offset for a toast on [activity]: below the status bar, by the default toast margin. */
    @JvmStatic
    fun getToastOffset(activity: Activity): Int {
        val statusBar = activity.window?.decorView?.rootWindowInsets?.systemWindowInsetTop ?: 0
        return statusBar + activity.resources.getDimensionPixelSize(2131165898)
    }

    @JvmStatic
    fun getToastAnchor(activity: Activity): Int = getToastOffset(activity)

    private fun mimeType(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"

    private fun startChooser(context: Context, intent: Intent, title: String): Boolean {
        val chooser = Intent.createChooser(intent, title)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            if (context is Activity) markSharing(context)
            context.startActivity(chooser)
            true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            false
        }
    }
}
