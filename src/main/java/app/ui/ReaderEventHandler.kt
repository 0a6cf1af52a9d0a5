package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

import com.google.common.collect.ImmutableList

import kotlin.collections.i_2

import app.callback.ListCallback
import pdf.pdfreader.viewer.editor.free.base.PermissionHelper
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIAssistantFrom
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRResultActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustPreviewViewHolder
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.frag.FileListFragment
import pdf.pdfreader.viewer.editor.free.utils.extension.TouchDispatchListener

// kind selects which of the shared callbacks this instance serves
class ReaderEventHandler(
    private val target: Any,
    private val kind: Int,
) : ListCallback,
    x0.h_2.a_2<Any?>,
    MediaCodecUtil.f_2<Any?>,
    P0.e_2.d_2,
    E5.o_2<Any?, Any?>,
    v4.f_2<Any?>,
    h.b<Any?>,
    x0.f_2<Any?>,
    OnApplyWindowInsetsListener,
    TouchDispatchListener,
    x6.a_2 {

    constructor(eventTime: B0.b.a_2, target: Any, kind: Int) : this(target, kind)

    override fun a(position: Long): Long {
        val streamInfo = target as P0.t_2
        val mediaTime = (position * streamInfo.e) / 1000000L
        val i = x0.u_2.i(mediaTime, 0L, streamInfo.j - 1L)
        return i
    }

    override fun accept(t: Any?) {
        (target as ImmutableList.Builder<m1.d_2>).add(t as m1.d_2)
    }

    override fun apply(session: Any?): Any? {
        val event = session as com.google.firebase.sessions.A_2
        val json = com.google.firebase.sessions.B_2.b.h(event)
        event.a.name
        val bytes = json.toByteArray(Charsets.UTF_8)
        return bytes
    }

    override fun c(aData: Any?) {
        when (kind) {
            8 -> {
                val result = aData as h.a_2
                val activity = target as ReaderPreviewActivity
                if (result.a == Activity.RESULT_OK) {
                    val data: Intent? = result.b
                    if (data != null) {
                        val key = i_2.k("", "")
                        val aiType = data.getStringExtra(key)
                        val assistantFrom = if (aiType != null) {
                            try {
                                AIAssistantFrom.valueOf(aiType)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                                null
                            }
                        } else null
                        if (assistantFrom != null) {
                            val type = data.getStringExtra(i_2.k("", ""))
                            val billingConfig = BillingConfigImpl
                            if (billingConfig.isReady() && billingConfig.isSubscribed()) {
                                activity.openAiAssistant(type, assistantFrom, null)
                            } else {
                                // keep the request so it can be resumed after subscribing
                                activity.pendingAssistantText = type
                                activity.pendingAssistantFrom = assistantFrom
                                activity.hasPendingAssistant = true
                                val source = i_2.k("", "")
                                val opt = i_2.k("", "")
                                BaseSubscriptionActivity.Companion.start(activity, source, opt, null)
                            }
                        }
                    }
                }
            }
            else -> {
                val map = aData as Map<String, Boolean>
                val activity = target as ReaderSplitPdfActivity
                activity.handler.removeCallbacks(activity.permissionCheckRunnable)
                val values = map.values
                val allGranted = values.all { it }
                if (allGranted) return
                val firstPermission = i_2.k(
                    "",
                    ""
                )
                val firstRationaleHidden = !PermissionHelper.shouldShowRationale(firstPermission, activity)
                val secondPermission = i_2.k("", "")
                val secondRationaleHidden = firstRationaleHidden &&
                    !PermissionHelper.shouldShowRationale(secondPermission, activity)
                val permanentlyDenied = firstRationaleHidden && secondRationaleHidden
                activity.handlePermissionDenied(permanentlyDenied)
            }
        }
    }

    override fun d(cfg: Any?): Int {
        val codecInfo = cfg as androidx.media3.exoplayer.mediacodec.d_2
        val format = target as androidx.media3.common.l
        val target2 = format.m
        if (codecInfo.b == target2 || codecInfo.b == MediaCodecUtil.b(format)) {
            if (codecInfo.c(format, false)) {
                return 1
            }
        }
        return 0
    }

    override fun e(outState: Bundle?) {
        (target as v6.a_2).a.e(outState)
    }

    override fun onListLoaded(items: Any?) {
        val list = items as List<*>?
        val fragment = target as FileListFragment
        if (list != null) {
            fragment.refreshList(i_2.k("", ""))
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                val playerTime = p1 as B0.b
                val error = target as PlaybackException
                playerTime.b(error)
            }
            2 -> {
                val playerTime = p1 as B0.b
                val provider = target as androidx.media3.common.F_2
                playerTime.a(provider)
                val stats = provider.a
            }
            else -> {
                val playerTime = p1 as androidx.media3.common.u_2
                val reader = target as androidx.media3.common.q_2
                playerTime.R(reader)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, c0: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as OCRResultActivity
        if (!activity.hasWindowFocus()) {
            if (view.getPaddingBottom() != 0) return c0
        }
        val systemBars = c0.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemBars.left,
            0,
            systemBars.right,
            if (activity.ignoreBottomInset) 0 else systemBars.bottom
        )
        return c0
    }

    override fun dispatchTouch(ev: MotionEvent?) {
        when (kind) {
            0 -> {
                val overlay = target as ReaderOverlay
                val overlayView = overlay.overlayView
                if (overlayView != null && overlayView.visibility == 0) {
                    val activity = overlay.activity ?: return
                    val copy = MotionEvent.obtain(ev)
                    if (activity.isFinishing()) return
                    val container: ViewGroup = activity.readerContainer ?: return
                    container.dispatchTouchEvent(copy)
                }
            }
            11 -> {
                val activity = target as RecycleBinSearchActivity
                if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    try { activity.hideSoftInput() } catch (e: Exception) {}
                }
            }
        }
    }
}
