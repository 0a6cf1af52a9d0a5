/*
 * Runs a PDF-to-Word conversion through NativeSoLoaderHelper and the converter from c, and reports
 * to one static ConvertCallback through a main-looper Handler. prepareConversion reads
 * NativeSoLoaderHelper.k to decide whether to go ahead at once or to run checkRequirements first.
 * convertPDF2Word waits out any conversion still running, then either converts directly or goes
 * through NativeSoLoaderHelper.h. The converter listener and the loader callbacks both post
 * numbered messages, which ConvertHandler turns into callback calls. Progress only moves forward.
 * cancelConversion stops the wait loop and mutes the handler until the next convertPDF2Word.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper

import app.ads2.CpuUsageMonitor
import app.ads2.IntentUtils
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.libconvert.c
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import app.async.ConfigSupplier
import app.ui.TitledTextDialog
import files.prepareDirectory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.getReaderDirPath
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isReaderDirPath
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import resolver.PdfTitleResolver
import app.ads2.AdConfigPrefs
import app.ads2.AppConfig2
import app.ads2.AppUtils
import app.ads2.ToastHelper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import callbacks.ActivityCallback

class PDF2WordHelper {

    companion object {

        /**
         * Every path through prepareConversion sets this flag. Once it is set, a later call while
         * k is 1 also shows a try-again toast.
         */
        var isDownloadRequested = false

        /**
         * The only receiver of handler messages. cancelConversion clears it, so later messages
         * reach nothing until it is set again.
         */
        @JvmField
        var callback: ConvertCallback? = null
        private var cancelled: Boolean = false
        private var retryCount: Int = 0

        /**
         * Set inside the wait loop while an earlier conversion is busy. If it is still true after
         * the loop, NativeSoLoaderHelper.h is skipped and conversion starts directly.
         */
        private val isConverting = AtomicBoolean(false)

        /**
         * Returns silently if any argument is null. Otherwise it names the output after the PDF
         * without its extension inside PdfFileHelper.folderPath, so /x/report.pdf becomes
         * <folder>/report, and deletes any file already at that path before starting.
         */
        private fun convertToWord(activity: Activity?, srcDocPath: String?, srcDocPwd: String?, pageCount: Int, isFromFolder: Boolean) {
            if (activity == null || srcDocPath == null || srcDocPwd == null) return
            val originalPath = if (isFromFolder && isReaderDirPath(srcDocPath)) srcDocPath.getReaderDirPath() else null
            val fileName = PdfFileHelper.removeExtension(PdfFileHelper.getFileName(srcDocPath))
            val folder = File(PdfFileHelper.folderPath)
            folder.prepareDirectory()
            folder.mkdirs()

            val output = File(
                folder.absoluteFile.toString() + File.separator + fileName + ""
            )

            if (output.exists()) {
                output.delete()
            }

            NativeSoLoaderHelper.o.get()
            output.toString()

            c.c(activity).convert(
                srcDocPath,
                output.absolutePath,
                srcDocPwd,
                WordConvertListener(activity, output, originalPath, pageCount)
            )
        }

        /**
         * With k at 1, it shows a try-again toast if a request was already made, sets k to
         * NativeSoLoaderHelper.d and runs checkRequirements. With k at 2 it only calls
         * readyCallback. Any other value runs checkRequirements. requestCallback is passed on as
         * the readyCallback of checkRequirements.
         */
        fun prepareConversion(
            activity: Activity,
            readyCallback: () -> Unit,
            requestCallback: () -> Unit,
            failCallback: () -> Unit,
            downloadSource: NativeSoLoaderHelper.DownloadSource
        ) {
            when (NativeSoLoaderHelper.k.value) {
                1 -> {
                    if (isDownloadRequested) ToastHelper.showToast(activity, activity.getString(R.string.try_again), true, null, -1)
                    isDownloadRequested = true
                    NativeSoLoaderHelper.k.value = NativeSoLoaderHelper.d
                    checkRequirements(activity, requestCallback, failCallback, downloadSource)
                }
                2 -> {
                    isDownloadRequested = true
                    readyCallback.invoke()
                }
                else -> {
                    isDownloadRequested = true
                    checkRequirements(activity, requestCallback, failCallback, downloadSource)
                }
            }
        }

        /**
         * Returns early if the activity is not alive, the path is null or empty, or the password
         * is null; an empty password still passes. It resets progress, the cancel flag and
         * isConverting before the IO work starts.
         */
        fun convertPDF2Word(activity: Activity?, pdfPath: String?, pdfPwd: String?, pageCount: Int, isFromFolder: Boolean) {
            if (!AppUtils.isActivityAlive(activity)) return
            if (TextUtils.isEmpty(pdfPath) || pdfPwd == null) return
            progress = 0f
            System.currentTimeMillis()
            cancelled = false
            isConverting.set(false)

            CoroutineScope(Dispatchers.IO).launch {
                if (!AppUtils.isActivityAlive(activity)) return@launch
                val context = activity
                if (context != null) {
                    handler.removeMessages(1)
                    // Wait for a running conversion to finish while advancing the progress to at least 5
                    if (c.c(context).converting) {
                        // Each pass adds 1 to progress, caps it at 5 and posts it, then sleeps 500
                        // ms while the converter is busy and 50 ms once it is free. If the
                        // converter frees up after the first pass, progress climbs to 5 in 50 ms
                        // steps. The loop therefore ends with progress at 5, unless the run is
                        // cancelled.
                        while (c.c(context).converting || progress < 5f) {
                            if (cancelled) {
                                isConverting.set(false)
                                return@launch
                            }
                            isConverting.set(true)
                            progress += 1f
                            if (progress > 5f) progress = 5f
                            handler.sendEmptyMessage(1)
                            if (c.c(context).converting) {
                                delay(500)
                            } else {
                                delay(50)
                            }
                        }
                    }
                }

                isConverting.get()
                AppConfig2.decodedKey

                if (isConverting.get()) {
                    isConverting.set(false)
                    convertToWord(activity, pdfPath, pdfPwd, pageCount, isFromFolder)
                    return@launch
                }

                val currentActivity = activity!!
                // Uses the cached title if there is one. Otherwise it resolves a title once and
                // caches it for later runs.
                val uid = AdConfigPrefs.cachedTitle ?: PdfTitleResolver.resolveTitle(currentActivity, AppConfig2.decodedKey).also {
                    AdConfigPrefs.cachedTitle = it
                }

                // Callback a starts the conversion. b and c post their error codes as messages 2
                // and 3. d forwards progress, and e posts the finished message 4.
                NativeSoLoaderHelper.h(currentActivity, uid, object : NativeSoLoaderHelper.b {
                    override fun a() {
                        convertToWord(activity, pdfPath, pdfPwd, pageCount, isFromFolder)
                    }

                    override fun b(code: NativeSoLoaderHelper.DynamicErrorCode) {
                        handler.obtainMessage(2, code.value).sendToTarget()

                        // On NoSpaceException it also shows a dialog on the main thread whose
                        // button runs an ActivityCallback for the activity.
                        if (code == NativeSoLoaderHelper.DynamicErrorCode.NoSpaceException) {
                            AppExecutors.getInstance().mainThread.execute {
                                    val act = activity as Activity?
                                    if (act != null) {
                                        val title = act.getString(R.string.j_ddpdf_word)
                                        val message = act.getString(R.string.k_ocr_hint)
                                        showConvertDialog(act, title, message, ActivityCallback(act, 18))
                                    }
                            }
                        }

                        NativeSoLoaderHelper.c(activity)
                    }

                    override fun c(code: NativeSoLoaderHelper.DynamicErrorCode) {
                        handler.obtainMessage(3, code.value).sendToTarget()
                    }

                    // Progress only grows: a report of 3 after 5 is dropped and nothing is posted.
                    // WordConvertListener.onProgress follows the same rule.
                    override fun d(progress: Float) {
                        if (progress > PDF2WordHelper.progress) {
                            PDF2WordHelper.progress = progress
                            handler.sendEmptyMessage(1)
                        }
                    }

                    override fun e() {
                        handler.sendEmptyMessage(4)
                    }
                })
            }
        }

        /**
         * Only one dialog at a time, because showConvertDialog cancels the previous one before
         * replacing it.
         */
        private var mProgressDialog: TitledTextDialog? = null
        /**
         * Written by the wait loop, the loader callbacks and the converter listener. The handler
         * reads it when message 1 is handled, so it reports the newest value, not the value at the
         * time of sending.
         */
        private var progress: Float = 0f

        private fun showConvertDialog(activity: Activity, title: String, message: String, listener: () -> Any?) {
            mProgressDialog?.cancel()
            // The listener runs (copied from app.ui.LazyInitializer kind 13, which stays out of the build).
            mProgressDialog = TitledTextDialog(activity, { listener.invoke(); Unit }).apply {
                setContent(message, title)
            }
            mProgressDialog?.show()
        }

        /**
         * Sets the flag checked by the wait loop and the handler and sets NativeSoLoaderHelper.m.
         * It force-cancels the converter when a context is given, then clears the callback and
         * every pending handler message.
         */
        fun cancelConversion(context: Context?) {
            cancelled = true
            NativeSoLoaderHelper.m.set(true)
            context?.let {
                c.c(it).cancelForce()
            }
            callback = null
            handler.removeCallbacksAndMessages(null)
        }

        /**
         * With no network it shows a no-connection dialog. With a CpuUsageMonitor.measure() result
         * of 50 or less it shows a not-compatible dialog whose button opens a mail client. Both
         * cases set k to NativeSoLoaderHelper.f, record downloadSource, notify
         * NativeSoLoaderHelper.p if present and call failCallback. Otherwise readyCallback runs
         * before NativeSoLoaderHelper.d.
         */
        private fun checkRequirements(
            activity: Activity,
            readyCallback: () -> Unit,
            failCallback: () -> Unit,
            downloadSource: NativeSoLoaderHelper.DownloadSource
        ) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                showConvertDialog(
                    activity,
                    activity.getString(R.string.str_no_network_connection),
                    activity.getString(R.string.no_network_connection),
                    ConfigSupplier(13)
                )
                NativeSoLoaderHelper.k.value = NativeSoLoaderHelper.f
                ReaderPdfApplication.downloadSource = downloadSource
                NativeSoLoaderHelper.p?.onDownloadRequested()
                failCallback.invoke()
            } else if (CpuUsageMonitor.measure() <= 50) {
                showConvertDialog(activity, activity.getString(R.string.lib_tools_not_compatible), activity.getString(R.string.message_lib_device_not_compatible), { IntentUtils.openMailClient(activity) })
                NativeSoLoaderHelper.k.value = NativeSoLoaderHelper.f
                ReaderPdfApplication.downloadSource = downloadSource
                NativeSoLoaderHelper.p?.onDownloadRequested()
                failCallback.invoke()
            } else {
                readyCallback.invoke()
                NativeSoLoaderHelper.d(activity, false, downloadSource, downloadSource)
            }
        }

        /**
         * Bound to the main looper, so every ConvertCallback method runs on the UI thread,
         * whichever thread posted the message.
         */
        private val handler = ConvertHandler(Looper.getMainLooper())
    }

    /**
     * Drops every message while cancelled is set. Error messages whose obj is missing or not an
     * Int report -200.
     */
    private class ConvertHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (cancelled) return
            // Message codes: 0 preview, 1 progress, 2 and 3 error codes, 4 finished
            when (msg.what) {
                4 -> callback?.onFinished()
                1 -> callback?.onProgress(progress)
                0 -> {
                    val data = msg.obj as? PdfPreviewEntity
                    callback?.onPreview(data)
                }
                3 -> {
                    val errorCode = (msg.obj as? Int) ?: -200
                    callback?.onFailed(errorCode)
                }
                2 -> {
                    val errorCode = (msg.obj as? Int) ?: -200
                    callback?.onDownloadError(errorCode)
                }
            }
        }
    }

    /** Hears the converter: progress, the Word file made (shown as a preview), or a failure code. */
    private class WordConvertListener(
        val activity: Activity,
        val output: File,
        val originalPath: String?,
        val pageCount: Int
    ) : c.ConvertListener {
        override fun onProgress(progress: Float) {
            if (progress > PDF2WordHelper.progress) {
                PDF2WordHelper.progress = progress
                handler.sendEmptyMessage(1)
            }
        }

        /**
         * The converter's output path is wrapped in a PdfPreviewEntity and sent as message 0 for
         * onPreview; the finished message 4 comes only from loader callback e.
         */
        override fun onSuccess(outputPath: String) {
            handler.obtainMessage(0, PdfPreviewEntity(File(outputPath))).sendToTarget()
        }

        override fun onError(code: Int) {
            handler.obtainMessage(3, code).sendToTarget()
        }
    }

    interface ConvertCallback {
        fun onFinished()
        fun onFailed(errorCode: Int)
        fun onDownloadError(errorCode: Int)
        fun onPreview(data: PdfPreviewEntity?)
        fun onProgress(progress: Float)
    }
}
