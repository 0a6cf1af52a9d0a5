package app.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.LinearLayout

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

import com.obrobex.admob.AdRevenueReporter

import kotlin.collections.i_2

import app.ads.AppOpenAdLoader
import app.ads.InterstitialAdLoader
import app.callback.ResultCallback
import app.telnonix.PasswordPresenter
import app.imageconfig.ImageItem
import app.debug.DebugLog
import app.mapper.PdfItemMapper
import app.preview.PreviewOpenHandler
import app.store.PreviewEntityStore
import app.ads2.AnalyticsLogger
import app.utils.EventTracker
import app.utils.FileSizeLimits
import app.ads2.ToastHelper
import app.view.ViewHelper

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustFilterViewHolder
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.OpenDocumentTask
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

// kind selects which of the shared callbacks this instance serves
class ReaderCallback(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?,
) : OnApplyWindowInsetsListener,
    x0.h_2.b<Any?>,
    PasswordPresenter.ResultHandler,
    ResultCallback,
    BasePdfActivity.PermissionCallback,
    CropImageView2.OnImageReadyListener,
    OnPaidEventListener,
    Runnable {

    /** Kind 9: the settings' language panel kept a new language; the settings' screen shows again in it. */
    override fun run() {
        (target as androidx.fragment.app.Fragment).activity?.recreate()
    }

    override fun onImageReady() {
        (target as ImageAdjustFilterViewHolder).callback.onFilterSelected(payload as ImageItem)
    }

    fun showEntityDialog() {
        val activity = target as OfficeReaderActivity
        val dialog = activity.entityDialog
        if (dialog != null) {
            dialog.show()
        } else {
            val entity = activity.previewEntity2
            AnalyticsLogger.logEvent(
                activity,
                i_2.k("", ""),
                i_2.k("", ""),
                AnalyticsLogger.entityParams(entity)
            )
            val currentEntity = activity.previewEntity2
            val newDialog = PreviewEntityDialog(payload as OfficeReaderActivity, currentEntity)
            newDialog.show()
            activity.entityDialog = newDialog
        }
    }

    override fun h(listener: Any?, flags: androidx.media3.common.k_2) {
        val analyticsListener = listener as B0.b
        val events = B0.b.b_2(flags, (target as B0.k_2).e)
        analyticsListener.d(payload as androidx.media3.exoplayer.D_2, events)
    }

    override fun onResult(list: MutableList<DecryptContainer>) {
        val pd: PdfPreviewEntity = target as PdfPreviewEntity
        list.forEach { item: DecryptContainer ->
            val path = item.pdfPreviewEntity.path
            if (TextUtils.equals(path, pd.path)) {
                val pdfitem = PdfItemMapper.toPdfItem(item.pdfPreviewEntity)
                PreviewEntityStore.update(pd, pdfitem.fileKey, pdfitem.getFileValue(), false)
            }
        }
        (payload as PasswordPresenter.ResultHandler).onResult(list)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val orientation =
            (target as Window).context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.setPadding(0, 0, 0, 0)
        } else {
            view.setPadding(systemBars.left, 0, systemBars.right, 0)
        }
        (payload as ReaderOverlay).getBinding().contentLayout.setPadding(0, 0, 0, 0)
        return insets
    }

    override fun onPermissionResult(granted: Boolean) {
        when (kind) {
            5 -> {
                val activity = target as OfficeAIReaderActivity
                if (granted) {
                    activity.openDocument(payload as Bundle?)
                } else {
                    activity.exitToHome()
                }
            }
            else -> {
                if (granted) {
                    (target as ImageTextEditorActivity).permissionGranted = true
                    ViewHelper.refresh((payload as com.google.android.play.core.assetpacks.IconTextRowBinding).rootView)
                    EventTracker.track(i_2.k("", ""))
                }
            }
        }
    }

    override fun onValue(value: Any?) {
        value as Boolean?
        when (kind) {
            3 -> {
                val activity = target as ReaderPreviewActivity
                val pdfPreviewEntity: PdfPreviewEntity? = payload as PdfPreviewEntity?
                if (pdfPreviewEntity != null) {
                    AnalyticsLogger.logEvent(
                        activity,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        null
                    )
                    DebugLog.log(i_2.k("", ""))
                    activity.openDocument(pdfPreviewEntity, 0)
                }
            }
            else -> {
                val handler = target as PreviewOpenHandler
                val pdfPreviewEntity = payload as PdfPreviewEntity?
                if (pdfPreviewEntity != null) {
                    val size: Long = pdfPreviewEntity.size
                    var exceedsLimit = false
                    if (AiHelper2.sizeLimitEnabled) {
                        val app: Context = ReaderPdfApplication.getAppContext()
                        // the limit is given in megabytes
                        exceedsLimit = size > FileSizeLimits.getMaxSizeMb(app) * 1048576
                    }
                    val activity = handler.activity
                    if (exceedsLimit) {
                        val text: String = activity.getString(
                            R.string.open_limit_warning,
                            FileSizeLimits.getMaxSizeMb(activity).toString() + i_2.k("", "")
                        )
                        ToastHelper.show(activity, text, true, null, -1)
                    } else {
                        AppExecutors.getInstance().ioExecutor.execute(OpenDocumentTask(activity, pdfPreviewEntity))
                        ReaderPreviewActivity.showLoadingDelayed(activity, 200)
                    }
                }
            }
        }
    }

    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            10 -> {
                val ad = payload as InterstitialAdLoader
                AdRevenueReporter.reportPaidEvent(
                    target as Context,
                    value,
                    ad.adUnitId,
                    ad.interstitialAd?.responseInfo?.a(),
                    ad.adSource,
                    ad.adPlacement
                )
            }
            else -> {
                val ad = payload as AppOpenAdLoader
                AdRevenueReporter.reportPaidEvent(
                    target as Context,
                    value,
                    ad.adUnitId,
                    ad.appOpenAd?.responseInfo?.a(),
                    ad.adSource,
                    ad.adPlacement
                )
            }
        }
    }
}
