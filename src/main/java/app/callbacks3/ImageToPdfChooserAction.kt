package app.callbacks3

import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity

/**
 * The page manager dialog's second action: opens the image chooser to add images as pages.
 * Copied from app.ui.ViewActionLambda kind 8, which stays out of the build (its
 * EventTracker.track is EventLogger.logEvent, its toolsRoute the activity's toolsRouteParm).
 */
class ImageToPdfChooserAction(val receiver: PDFPageManagerActivity) : () -> Any? {
    override fun invoke(): Any? {
        // The dispatcher's ReaderPdfApplication.ensureInitialized(), AppState.refresh() and
        // AiSettings.update() stand for R8's class-initialisation touches of those objects (as
        // MiscProvider's BillingConfigImpl.INSTANCE.getClass()); they do nothing and are left out.
        val category = kotlin.collections.i_2.k("NW4KcDlnZQ==", "a54OG1j4")
        val action = kotlin.collections.i_2.k("OW5XcDRnCV8IbhZlInQqaTlhUmU9YwtpDGs=", "xlLooEfD")
        EventLogger.logEvent(receiver, category, action)
        val source = kotlin.collections.i_2.k("MW4eZSp0", "J8pDaA6V")
        val sourcePage = kotlin.collections.i_2.k("KGEKZRVhNmETZXI=", "eTtdASpx")
        val entry = kotlin.collections.i_2.k("JGFXZQptDW4AZwBy", "2JheLfAR")
        // The route value is read at call time, so the chooser gets whatever route is current when
        // this action runs.
        val toolsRouteParm = receiver.toolsRouteParm
        val value = toolsRouteParm.value as ToolsRouteParm?
        ReaderImg2PDFChooseActivity.start(receiver, source, sourcePage, entry, value)
        return Unit
    }
}
