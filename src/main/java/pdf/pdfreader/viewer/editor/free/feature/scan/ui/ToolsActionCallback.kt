/*
 * Handles the add-from-files and camera buttons of the adjust screen. Both actions run the same
 * steps in the same order. First comes the limit check, then the openedFromScan flag for isTypeX,
 * then a click event, and last the launch. The flag is therefore already set on the activity
 * before the new screen starts.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import state.AppStateHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.AdjustViewHolder
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * Callback adapter for the add-from-files and camera actions.
 * In scan mode each action first checks the page limit and shows a tip instead
 * of navigating away when it is reached.
 */
class ToolsActionCallback(private val activity: ImageAdjustActivity) : AdjustViewHolder.ToolsListener {

    override fun openPdfChooser() {
        val host = activity
        // Both conditions must hold; result types other than scan skip the limit check entirely.
        if (host.isScanResultType() && AppStateHolder.reachedLimit(50)) {
            val message = host.getString(pdf.pdfreader.viewer.editor.free.R.string.scan_max_tips)
            host.showAnchoredToast(message)
            return
        }
        // Nothing in this class resets this flag after it is set.
        if (host.isTypeX()) {
            host.openedFromScan = true
        }
        EventLogger.logEvent(
            ReaderPdfApplication.getAppContext(),
            kotlin.collections.i_2.k("HGEKZThhF2pCc3Q=", "UHlmgsEC"),
            kotlin.collections.i_2.k("LGQycClnUV9ebRdvQHRpYz1pC2s=", "gRMVH4yq")
        )
        // Forwards the activity's convert flag, tool type, route origin and route parameters, with
        // true and three nulls for the other options.
        ReaderImg2PDFChooseActivity.start(
            host,
            host.openedForConvert,
            kotlin.collections.i_2.k("O28DYTxk", "mr5IotAH"),
            host.toolType,
            true,
            kotlin.collections.i_2.k("OGRYdTt0", "McY2HHPI"),
            null,
            null,
            null,
            host.routeFrom,
            host.routeParm,
        )
    }

    override fun openCamera() {
        val host = activity
        if (host.isScanResultType() && AppStateHolder.reachedLimit(50)) {
            val message = host.getString(pdf.pdfreader.viewer.editor.free.R.string.scan_max_tips)
            host.showAnchoredToast(message)
            return
        }
        if (host.isTypeX()) {
            host.openedFromScan = true
        }
        EventLogger.logEvent(
            ReaderPdfApplication.getAppContext(),
            kotlin.collections.i_2.k("GmFQZTRhAmpCc3Q=", "gyj7kfV2"),
            kotlin.collections.i_2.k("NWRUcDRnCV8RaAp0P18WbD1jaw==", "gzs6pXJ6")
        )
        // Unlike the chooser, the camera receives the convert flag after the tool type, and false
        // as its fifth argument.
        CameraActivity.CameraLauncher.startCamera(
            host,
            kotlin.collections.i_2.k("N29eYTFk", "dVPleDvU"),
            host.toolType,
            host.openedForConvert,
            false,
            host.routeFrom,
            host.routeParm,
        )
    }
}
