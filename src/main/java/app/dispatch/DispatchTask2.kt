package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Path
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.adjust.sdk.ActivityHandler
import com.facebook.FacebookException
import com.facebook.LoggingBehavior
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.E6_2
import com.inmobi.media.Hd_2
import com.inmobi.media.S0_2
import com.inmobi.media.V8_2
import com.inmobi.media.f2_2
import com.inmobi.media.j1_2
import com.inmobi.media.t1_2
import com.inmobi.media.v6_2

import app.ads.ActionCallback
import app.analytics.EventLogger
import app.binding.DebugPageAndDialogFragment2
import app.binding.TTSTopGuideBinding
import app.callbacks2.FocusChangeListener
import loader.EntityMapper
import app.model.FileListItem
import app.playback.PlaybackController
import app.playback.PlaybackTask
import app.playback.RendererEventDispatcher
import crashshield.CrashShieldHandler
import app.signature.PageTouchListener
import app.ui.FadingPopup
import app.ui.ViewActionHandler4
import app.ui.dialog.LoadingDialog
import app.viewmodel.BaseViewModel

import kotlin.collections.i_2

import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.text.editor.TextEditor

import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.data.PanelHideTask
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseAISubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewTTSTopGuideView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class DispatchTask2(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val applyListener = this.target as ApplyListener
                val baseDebugFragment = this.payload as BaseDebugFragment
                applyListener.copies.add(BaseDebugFragment(baseDebugFragment))
                applyListener.originals.add(baseDebugFragment)
            }
            2 -> {
                val audioListener = this.target as androidx.media3.exoplayer.audio.a_2
                audioListener.b.`this$0`.r.V(this.payload as Exception)
            }
            3 -> {
                val callback = this.target as FocusChangeListener
                callback.owner.highlightPaths = this.payload as ArrayList<Pair<Path, Paint>>
                callback.owner.overlayView.invalidate()
            }
            4 -> {
                val callback = this.target as TextEditor.HighlightCallback
                callback.outer.highlightPaths = this.payload as ArrayList<Pair<Path, Paint>>
                val runnable = callback.outer.pendingTouch
                if (runnable != null) {
                    val pDFPageView2 = runnable.outer
                    if (!pDFPageView2.touchDispatched) {
                        pDFPageView2.touchDispatched = true
                        val obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, runnable.touchX, runnable.touchY, 0)
                        pDFPageView2.touchHandler.handleTouch(obtain)
                        obtain.recycle()
                    }
                    callback.outer.pendingTouch = null
                }
                callback.outer.overlayView.invalidate()
            }
            7 -> {
                val transition = this.target as androidx.constraintlayout.motion.widget.d_2
                val views = this.payload as Array<View>
                if (transition.p != -1) {
                    for (view in views) {
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                if (transition.q != -1) {
                    for (view in views) {
                        view.setTag(transition.q, null)
                    }
                }
            }
            8 -> {
                this.target as PlaybackController.Listener
                (this.payload as PlaybackTask).execute()
            }
            9 -> {
                val dispatcher = this.target as RendererEventDispatcher
                dispatcher.listener.`this$0`.r.u(this.payload as androidx.media3.exoplayer.g_2)
            }
            10 -> {
                val listener = this.target as PageTouchListener
                listener.fitToBounds(this.payload as View)
                listener.hasMoved = true
                listener.onSettled()
            }
            11 -> {
                val context = this.target as Context
                val str = this.payload as String
                val sdk = com.facebook.d_2.a
                if (!CrashShieldHandler.isObjectCrashing(sdk)) {
                    try {
                        try {
                            val identifiers = com.facebook.internal.a_2.a_3.a(context)
                            val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            val sb2 = str + "ping"
                            val j = sharedPreferences.getLong(sb2, 0L)
                            val jA: JSONObject
                            try {
                                jA = AppEventsLoggerUtility.a(AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT, identifiers, com.facebook.appevents.g_2.a(context), com.facebook.d_2.e(context), context)
                            } catch (facebookException: JSONException) {
                                throw FacebookException("An error occurred while publishing install.", facebookException)
                            }
                            val strD = com.facebook.appevents.h_2.a_2.d()
                            if (strD != null) {
                                jA.put("install_referrer", strD)
                            }
                            val str2 = String.format("%s/activities", str)
                            val request = com.facebook.e_2.c_2.h(null, str2, jA, null)
                            // The install is only reported once per app id.
                            if (j == 0L && request.c().c == null) {
                                val editor = sharedPreferences.edit()
                                editor.putLong(sb2, System.currentTimeMillis())
                                editor.apply()
                                com.facebook.internal.g_2.a_2.a(LoggingBehavior.APP_EVENTS, com.facebook.d_2.b_4, "MOBILE_APP_INSTALL has been logged")
                            }
                        } catch (exc: Exception) {
                            // Failures while publishing the install are ignored.
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(sdk, th)
                    }
                }
            }
            12 -> {
                val activityHandler = this.target as ActivityHandler
                ActivityHandler.h(this.payload as String, activityHandler)
            }
            13 -> {
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.e_2::class.java)) {
                    try {
                        val accessTokenAppId = this.target as AccessTokenAppIdPair
                        val appEvent = this.payload as AppEvent
                        val collection = com.facebook.appevents.e_2.c
                        synchronized(collection) {
                            val sessionState = collection.d(accessTokenAppId)
                            if (sessionState != null) {
                                sessionState.a(appEvent)
                            }
                        }
                        if (com.facebook.appevents.h_2.a_2.c() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY &&
                            com.facebook.appevents.e_2.c.c() > com.facebook.appevents.e_2.b
                        ) {
                            com.facebook.appevents.e_2.d(FlushReason.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.e_2.e == null) {
                            com.facebook.appevents.e_2.e = com.facebook.appevents.e_2.d.schedule(com.facebook.appevents.e_2.f, 15L, TimeUnit.SECONDS)
                        }
                    } catch (th2: Throwable) {
                        CrashShieldHandler.handleThrowable(com.facebook.appevents.e_2::class.java, th2)
                    }
                }
            }
            14 -> {
                InMobiBanner.a(this.target as InMobiBanner, this.payload as ActionCallback)
            }
            15 -> {
                E6_2.a(this.target as E6_2, this.payload as f2_2)
            }
            16 -> {
                Hd_2.a(this.target as Intent, this.payload as Context)
            }
            17 -> {
                S0_2.a(this.target as S0_2, this.payload as JSONObject)
            }
            18 -> {
                V8_2.C(this.target as V8_2, this.payload as AdMetaInfo)
            }
            19 -> {
                j1_2.a(this.target as Context, this.payload as j1_2)
            }
            20 -> {
                t1_2.b(this.target as com.inmobi.media.k_2, this.payload as String)
            }
            21 -> {
                v6_2.b(this.target as v6_2, this.payload as String)
            }
            22 -> {
                val previewTTSTopGuideView = this.target as PreviewTTSTopGuideView

                previewTTSTopGuideView.setVisibility(0)
                val tTSTopGuideBinding = this.payload as TTSTopGuideBinding
                tTSTopGuideBinding.animationView.setFrame(0)
                val lottieAnimationView = tTSTopGuideBinding.animationView
                lottieAnimationView.setRepeatCount(0)
                lottieAnimationView.i()

                val view2 = tTSTopGuideBinding.cardView
                view2.setAlpha(0.0f)
                view2.post {
                    val scaleAnim = android.view.animation.ScaleAnimation(
                        0f, 1f, 0f, 1f,
                        android.view.animation.Animation.RELATIVE_TO_SELF, 0.92f,
                        android.view.animation.Animation.RELATIVE_TO_SELF, 0.0f
                    ).apply {
                        setAnimationListener(app.ui.animation.ViewFadeInListener(tTSTopGuideBinding))
                        duration = 500L
                        fillAfter = true
                    }
                    tTSTopGuideBinding.cardView.startAnimation(scaleAnim)
                }
            }
            23 -> {
                (this.target as ViewActionHandler4).invoke(this.payload as List<*>)
            }
            24 -> {
                val runnable = this.target as Runnable
                val pdfHandler = this.payload as EntityMapper
                FileRepository.flushPendingPreviews()
                try {
                    SystemClock.elapsedRealtime()
                    runnable.run()
                    SystemClock.elapsedRealtime()
                } catch (unused: Exception) {
                    // Failures of the task are swallowed.
                    i_2.k("", "")
                } finally {
                    FileRepository.flushPendingPreviews()
                    val list = FileRepository.getPendingPreviews().toMutableList()
                    FileRepository.getPreviewExecutor().execute(DispatchRunnable(24, list, pdfHandler))
                    val list1 = list.toMutableList()
                    (FileRepository.backgroundExecutor.value as ThreadPoolExecutor).execute(PanelHideTask(list1, 0))
                    FileRepository.getLoadingFlag().set(false)
                }
            }
            25 -> {
                val customTabPrefetchHelper2 = this.target as BaseAISubscriptionActivity
                if (!customTabPrefetchHelper2.isFinishing()) {
                    (this.payload as View).setVisibility(0)
                }
            }
            26 -> {
                val pdf2ImageBaseActivity = this.target as Pdf2ImageBaseActivity
                if (!pdf2ImageBaseActivity.isFinishingOrDestroyed()) {
                    pdf2ImageBaseActivity.onDataLoaded()

                    EventLogger.logEventWithSource(
                        pdf2ImageBaseActivity,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        pdf2ImageBaseActivity.getEventSource(),
                        false
                    )

                    val arrayList = this.payload as ArrayList<Uri>?
                    if (arrayList != null) {
                        if (pdf2ImageBaseActivity.isAdLoading) {
                            val mutableLiveData = BaseViewModel.pendingShareImages
                            var arrayList2 = mutableLiveData.d() as ArrayList<Uri>?
                            if (arrayList2 == null) {
                                arrayList2 = ArrayList()
                            }
                            arrayList2.clear()
                            arrayList2.addAll(arrayList)
                            mutableLiveData.j(arrayList2)
                            pdf2ImageBaseActivity.pendingShareAction = true
                        } else {
                            pdf2ImageBaseActivity.shareImages(arrayList)
                        }
                        Pdf2ImageBaseActivity.updateAppOpenSource(pdf2ImageBaseActivity)
                    }
                }
            }
            27 -> {
                val pDFCallback = this.target as Pdf2ImageBigPicPreviewActivity
                if (pDFCallback.isActiveAndAlive()) {
                    pDFCallback.getAdapter().pdfCore = this.payload as ReaderPDFCore?
                    val list = BaseViewModel.previewImages.d() as ArrayList<FileListItem>? ?: ArrayList()

                    val adapter = pDFCallback.getAdapter()
                    val arrayList3 = adapter.images
                    arrayList3.clear()
                    arrayList3.addAll(list)
                    adapter.notifyDataSetChanged()

                    val size = list.size
                    val i = pDFCallback.initialPosition
                    if (i >= 0 && i < size) {
                        val fileIdentity = (list[i] as FileListItem).pageIndex
                        val position = pDFCallback.initialPosition
                        if (fileIdentity != position) {
                            var obj: Any? = null
                            val it = list.iterator()
                            while (it.hasNext()) {
                                val next = it.next()
                                if ((next as FileListItem).pageIndex == pDFCallback.initialPosition) {
                                    obj = next
                                    break
                                }
                            }
                            val index = obj as FileListItem?
                            if (index != null) {
                                pDFCallback.currentPage = list.indexOf(index)
                                pDFCallback.getBinding().pager.i(pDFCallback.currentPage, false)
                            }
                        } else {
                            pDFCallback.currentPage = position
                            pDFCallback.getBinding().pager.i(pDFCallback.currentPage, false)
                        }
                    }
                    pDFCallback.togglePreview()
                }
            }
            28 -> {
                val iDCardScanConvertActivity = this.target as IDCardScanConvertActivity
                val pdfPreviewEntity = this.payload as PdfPreviewEntity?
                try {
                    PdfFileHelper.clearCacheDir()
                    PdfFileHelper.generateThumbnail(iDCardScanConvertActivity, pdfPreviewEntity!!.path, null)
                    iDCardScanConvertActivity.mainHandler.post { iDCardScanConvertActivity.onPreviewSaved(pdfPreviewEntity) }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
        }
    }
}
