/*
 * Runs one of many small deferred actions, picked by the integer type given at construction,
 * against a single target object. run() switches on type, and each branch casts target to the
 * class it expects, so a type paired with the wrong target throws ClassCastException. Some
 * branches work with the UI directly, while others read cached data or files and then post
 * follow-up runnables to a main-thread handler. Any type without its own branch falls through to
 * the DocumentLoader branch. Both fields are set once in init and never change.
 */
package app.dispatch

import app.callbacks2.PageAnnotTask
import app.callbacks2.PdfViewTask
import app.callbacks2.ShapeViewTask
import app.callbacks2.TaskScheduler
import app.dispatch3.DispatchRunnable
import app.dispatch3.TaskRunner
import app.analytics3.AnalyticsBridge
import app.anim.AnimationEndListener
import app.binding.ConvertTask
import app.binding.ProgressBinding
import app.ads2.AppUtils
import app.crash.AppLogger as ErrorLogger
import app.common.FileParseHelper
import app.ads2.IntentUtils
import app.ads2.RevealAnimation
import app.db2.PdfPreviewCache
import app.dialog.BaseReaderDialog
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import app.dispatch.DispatchRunnable2
import app.progress.DocumentLoader
import crashshield.CrashShieldHandler
import app.jalratec.JalraTecParseManager
import app.ui.ActionDispatcher2
import app.ui.dialog.ProgressDialog3
import ads.banner.BannerAdManager
import ads.banner.BannerAdController
import com.facebook.appevents.FlushReason
import com.facebook.internal.FetchedAppSettingsManager
import com.inmobi.media.Ab_2
import com.inmobi.media.T7_2
import com.inmobi.media.V8_2
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import android.graphics.RectF
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.util.Locale
import lib.zj.pdfeditor.PDFPageView
import lib.zj.pdfeditor.PageView
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.text.editor.TextEditorController
import org.json.JSONArray
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderEncryptionAndDecryptionHelper
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import pdf.pdfreader.viewer.editor.free.utils.StorageUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.getActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ActionCallback
import pdf.pdfreader.viewer.editor.free.ads.standard.banner.BannerType
import pdf.pdfreader.viewer.editor.free.ui.widget.guide.OCRTrialGuideView

/**
 * Runnable that performs one of several deferred actions on [target], chosen by [type].
 */
class DelayedRunnable(target: Any?, type: Int) : Runnable {

    /**
     * Selects the branch in run(); values 0 to 28 have their own branch and any other value
     * reaches the DocumentLoader branch.
     */
    val type: Int
    /**
     * Object that the chosen branch casts and acts on; it must match the class that branch
     * expects.
     */
    val target: Any?

    constructor(runnable: PageAnnotTask, i: Int) : this(runnable, 2)

    /**
     * Has no return value and only uses the fields, so the same instance can be posted more than
     * once; each run repeats the branch with the same target.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Syncs the listener's shape list with the core's stored annotations for its page,
                // and seeds the core with defaults when it has none, so the next run finds stored
                // data.
                val applyListener = target as ApplyListener
                val pDFPageView = applyListener.pageView
                val arrayList = ReaderPDFCore.getPageShapeAnnotData(pDFPageView.page)
                val arrayList2 = applyListener.shapeList
                if (arrayList != null) {
                    // The core's list is copied before the shape list is cleared, so the listener
                    // and the core never share one list object.
                    val arrayList3 = ArrayList(arrayList)
                    arrayList2.clear()
                    arrayList2.addAll(arrayList3)
                } else {
                    arrayList2.clear()
                    arrayList2.addAll(applyListener.defaultShapes)
                    // A separate copy is stored so that later edits to shapeList do not change the
                    // list held by the core.
                    val arrayList4 = ArrayList(arrayList2)
                    ReaderPDFCore.addPageShapeAnnotDataMap(pDFPageView.page, arrayList4)
                }
            }
            1 -> {
                val baseReaderDialog = target as BaseReaderDialog
                // Layout is requested only while the dialog is showing and an activity is found
                // for its context that is still active and alive.
                if (baseReaderDialog.isShowing) {
                    val activity = baseReaderDialog.context.getActivity()
                    if (activity != null) {
                        if (activity.isActiveAndAlive()) {
                            baseReaderDialog.getRootView().requestLayout()
                        }
                    }
                }
            }
            2 -> {
                // Clears the editor's pending selection and invalidates its draw view so the next
                // draw no longer shows it.
                val pageAnnotTask = target as PageAnnotTask
                pageAnnotTask.editor.pendingSelection = null
                pageAnnotTask.editor.drawView.invalidate()
            }
            3 -> (target as TaskScheduler).perform()
            4 -> (target as TextEditorController).host.refreshTextEditor()
            5 -> {
                // Same pattern as type 2, but for the shape editor's pending shape and shape view.
                val shapeViewTask = target as ShapeViewTask
                shapeViewTask.editor.pendingShape = null
                shapeViewTask.editor.shapeView.invalidate()
            }
            6 -> {
                // Redraws the reader's current page view; if no page is current, nothing happens.
                val pDFPageView2: PDFPageView? = (target as PdfViewTask).reader.currentPageView
                if (pDFPageView2 != null) {
                    pDFPageView2.redraw()
                }
            }

            7 -> {
                val progressDialog = target as ProgressDialog3

                // Only a dialog that is showing is changed: the confirm text is disabled and
                // cleared, and the progress view is set to visible (0 is View.VISIBLE). A null
                // binding skips each step.
                if (progressDialog.isShowing) {
                    val binding = progressDialog.binding as ProgressBinding?
                    binding?.confirmText?.isEnabled = false
                    val binding2 = progressDialog.binding as ProgressBinding?
                    binding2?.confirmText?.text = ""
                    val binding3 = progressDialog.binding as ProgressBinding?
                    binding3?.progressView?.setVisibility(0)
                }
            }

            8 -> {
                // Requests the soft keyboard for this view with flag 1 (SHOW_IMPLICIT); the !!
                // throws if the input method service is unavailable.
                val view = target as View
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }

            9 -> {
                val bannerAdController2 = target as BannerAdController
                // The error log entry and the analytics event are both recorded only when the
                // banner type is not None and the loader reports more than zero items; a null
                // loader counts as zero.
                if (bannerAdController2.bannerType != BannerType.None) {
                    if ((BannerAdManager.getLoader()?.count() ?: 0) > 0) {
                        ErrorLogger.log(
                            kotlin.collections.i_2.k(
                                "MG8AZRRpK3Q2YT1uEXJldCdpMWdXcm1mDXUadClyenI9Zh9lK2g=",
                                "anLZvuKn"
                            )
                        )
                        AnalyticsBridge.get()?.trackType(
                            kotlin.collections.i_2.k(
                                "JmU6dVplKEhYbQJMW3NCQjBuBmUCQSxIJG1UTC1zO0I1bidlRUI=",
                                "EBTI7hrj"
                            )
                        )
                    }
                }
            }

            10 -> {
                (target as ActionDispatcher2).invoke(0)
            }

            11 -> {
                // Filters cached PDF preview entries on this worker, then hands the result back
                // through the activity's main handler.
                val readerEditChooserActivity = target as ReaderEditChooserActivity
                val handler = readerEditChooserActivity.mainHandler

                val pdfDiskDir =
                    StorageUtils.getAppDir(readerEditChooserActivity).absolutePath
                try {
                    // If getAll() returns null, no list is posted, but the finally block still
                    // posts the type 8 runnable.
                    PdfPreviewCache.getInstance(readerEditChooserActivity).getAll()?.let { list ->
                        val arrayList =
                            list.filter { pdf ->
                                val pdfFile = File(pdf.path)
                                // Without all-files access only files inside the app directory are readable
                                val flag = if (IntentUtils.isAtLeastAndroid11() && !Environment.isExternalStorageManager()) {
                                    // The comparison is case-sensitive; a file qualifies only if
                                    // its absolute path begins with the app directory path.
                                    pdfFile.absolutePath.startsWith(pdfDiskDir, false)
                                } else {
                                    true
                                }

                                // A file is kept only if it exists, has a non-empty name, has the
                                // expected lowercase extension, is longer than zero bytes, and
                                // passes the location check above.
                                pdfFile.exists() && !TextUtils.isEmpty(pdfFile.name)
                                        && PdfFileHelper.getExtension(pdfFile).lowercase(Locale.getDefault()) ==
                                        kotlin.collections.i_2.k("JGRm", "xOJTEFiz")
                                        && pdfFile.length() > 0 && flag
                            }
                        // Both posts go to the same handler; the filtered list is queued before
                        // the finally post, so it is delivered first.
                        handler.post(TaskRunner(6, readerEditChooserActivity, arrayList))
                    }
                } finally {
                    // Runs whether the lookup succeeds, returns null or throws, so the type 8
                    // follow-up is always queued.
                    handler.post(DispatchRunnable(readerEditChooserActivity, 8))
                }
            }

            12 -> {
                // The guide is shown only while the view is attached to a window; the smart cast
                // lets target call showGuide directly.
                if ((target as OCRTrialGuideView).isAttachedToWindow) {
                    target.showGuide()
                }
            }

            13 -> {
                (target as RevealAnimation).invoke()
            }

            14 -> {
                val parseTask = target as FileParseHelper.ParseTask
                // A null result is delivered only if the task has not been cancelled.
                if (!parseTask.cancelled.get()) {
                    parseTask.callback.onResult(null, null)
                }
            }

            15 -> {
                val pDFCreatorActivity = target as PDFCreatorActivity
                // Records the start time and, before any work, queues message 600 to fire after
                // 500 ms.
                pDFCreatorActivity.createStartTime = System.currentTimeMillis()
                val h = pDFCreatorActivity.resultHandler
                h.sendEmptyMessageDelayed(600, 500)
                val readerPDFCore = ReaderPDFCore(pDFCreatorActivity)
                val pdfFile = BasePdfActivity.createCacheFile("${pDFCreatorActivity.fileName}.pdf")
                // The page count comes from the on-screen text; text that is not an integer throws
                // NumberFormatException here, before any file is created.
                val i = pDFCreatorActivity.binding.pageCountText.text.toString().toInt()

                // Orientation is passed as 1 when the landscape option is selected and 0
                // otherwise, along with page size, RGB color, page count and style.
                val ok = readerPDFCore.createPdfFile(
                    pdfFile.absolutePath,
                    if (pDFCreatorActivity.binding.landscapeOption.isSelected) 1 else 0,
                    pDFCreatorActivity.pageSize.w,
                    pDFCreatorActivity.pageSize.h,
                    pDFCreatorActivity.pageColor.r,
                    pDFCreatorActivity.pageColor.g,
                    pDFCreatorActivity.pageColor.b,
                    i,
                    pDFCreatorActivity.pageStyle.style
                )
                // The result is applied only while the activity is still active and alive;
                // otherwise outputFile is not set and no message is sent.
                if (pDFCreatorActivity.isActiveAndAlive()) {
                    pDFCreatorActivity.outputFile = pdfFile
                    if (ok && pdfFile.exists()) {
                        val source = pDFCreatorActivity.deferredValue.value as String?
                        if (!TextUtils.isEmpty(source) && pDFCreatorActivity.mode == 103) {
                            AppUtils.logEvent(kotlin.collections.i_2.k("FW8-ZCZyMmFTZDhkXW5l", "DvsRCmL7"))
                        }

                        MediaFileManager.saveAndScan(
                            i, ReaderPdfApplication.getAppContext(),
                            pdfFile, kotlin.collections.i_2.k("V3IPYS1l", "8Y4jYc17"), source, pDFCreatorActivity
                        )
                    } else {
                        // On failure, message 500 is sent and the partial cache file is deleted;
                        // an exception from delete is only printed.
                        h.sendEmptyMessage(500)
                        try {
                            pdfFile.delete()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            16 -> {
                val pDFPageManagerActivity = target as PDFPageManagerActivity
                // Destroys the page manager's core if one exists and then clears the field, so
                // later reads see null.
                val bannerAdController2 = pDFPageManagerActivity.pdfCore
                if (bannerAdController2 != null) {
                    bannerAdController2.onDestroy()
                }
                pDFPageManagerActivity.pdfCore = null
            }

            17 -> {
                ComponentActivity.f1(target as ComponentActivity)
            }

            18 -> {
                // Rebuilds scan items from the saved JSON array of paths; an empty value posts a
                // ScanRunnable with type 15 instead.
                val savedPaths = DispatchRunnable2.scanFilePaths
                val callback = target as ActionCallback
                if (savedPaths.isEmpty()) {
                    JalraTecParseManager.getMainHandler().post(
                        ScanRunnable(callback, 15)
                    )
                } else {
                    // If the JSON fails to parse, runCatching yields null and an empty list is
                    // posted, so AdTask with type 14 is still posted.
                    val any = AdTask(14, callback, runCatching {
                        val jsonArray = JSONArray(savedPaths)
                        val paths = ArrayList<Any>()

                        repeat(jsonArray.length()) { i2 ->
                            val optString = jsonArray.optString(i2)

                            // Empty entries and paths to missing files are skipped, but each
                            // item's number still follows its array position; for ["a", "", "b"]
                            // with both files present, the items are numbered 1 and 3.
                            if (!TextUtils.isEmpty(optString)) {
                                val file3 = File(optString)
                                if (file3.exists()) {
                                    paths.add(JalraTecParseManager.createScanItem(file3, i2 + 1))
                                }
                            }
                        }
                        paths
                    }.getOrNull() ?: emptyList<Any>())

                    JalraTecParseManager.getMainHandler().post(any)
                }
            }

            19 -> {
                val flushReason = target as FlushReason
                // The flush is skipped while CrashShieldHandler reports the class as crashing, and
                // any Throwable it raises is passed to that handler instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.e_2::class.java)) {
                    try {
                        com.facebook.appevents.e_2.d(flushReason)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(com.facebook.appevents.e_2::class.java, th)
                    }
                }
            }

            20 -> (target as FetchedAppSettingsManager.a_2).onSuccess()
            21 -> {
                val convertTask = target as ConvertTask

                // Grows the view on both axes from 0 to full size, pivoting at 92% of its own
                // width and its bottom edge.
                val scaleAnimation =
                    ScaleAnimation(
                        0.0f,
                        1.0f,
                        0.0f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.92f,
                        Animation.RELATIVE_TO_SELF,
                        1.0f
                    )
                scaleAnimation.setAnimationListener(AnimationEndListener(convertTask))
                scaleAnimation.duration = 500
                // fillAfter keeps the view at full scale after the 500 ms animation ends, and the
                // listener receives the convert task.
                scaleAnimation.fillAfter = true
                convertTask.animatedView.startAnimation(scaleAnimation)
            }

            22 -> (target as ReaderEncryptionAndDecryptionHelper).onStartLoad()
            23 -> (target as PageView.PageViewListener).owner.refreshView()
            // Resets the rectangle's coordinates to zero through setEmpty().
            24 -> (target as RectF).setEmpty()
            25 -> Ab_2.a(target as Ab_2)
            26 -> T7_2.b(target as T7_2)
            27 -> V8_2.A(target as V8_2)
            28 -> {
                val readerConvertPreviewActivity = target as ReaderConvertPreviewActivity
                // Hides the loading view (8 is View.GONE) if one exists before the preview is
                // declared ready.
                if (readerConvertPreviewActivity.loadingView != null) {
                    readerConvertPreviewActivity.loadingView!!.visibility = 8
                }
                // Bar styling applies only outside immersive mode: the window gets 0 and the
                // bg_color resource as bar colors, with light icons when night mode is off.
                if (!readerConvertPreviewActivity.isImmersive) {
                    SystemBarsHelper.setBarColors(
                        readerConvertPreviewActivity.getWindow(),
                        0,
                        ContextCompat.getColor(readerConvertPreviewActivity, R.color.bg_color)
                    )
                    SystemBarsHelper.setLightBarIcons(
                        readerConvertPreviewActivity.getWindow(),
                        !readerConvertPreviewActivity.isNightMode()
                    )
                }
                readerConvertPreviewActivity.onPreviewReady()
            }

            else -> {
                // Default branch for any type without its own case, including values above 28.
                val documentLoader = target as DocumentLoader

                // Locking the loader makes reset and load a single step for any other code that
                // synchronizes on the same loader.
                synchronized(documentLoader) {
                    documentLoader.reset()
                    documentLoader.load()
                }
            }
        }
    }

    init {
        // Assigns the constructor arguments to the read-only fields; every secondary constructor
        // delegates here.
        this.type = type
        this.target = target
    }

    /**
     * Fixes type 20, so run() treats the first argument as the settings callback and calls
     * onSuccess().
     */
    constructor(
        runnable: FetchedAppSettingsManager.a_2,
        request: com.facebook.internal.e_2
    ) : this(runnable, 20)

}
