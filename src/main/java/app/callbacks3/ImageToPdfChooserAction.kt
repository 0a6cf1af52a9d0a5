package app.callbacks3

import app.analytics.EventLogger
import app.state.AppState
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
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
        // Initialization and state refresh run before the event is tracked, and the settings
        // update runs before the chooser opens.
        ReaderPdfApplication.ensureInitialized()
        AppState.refresh()
        val category = kotlin.collections.i_2.k("NW4KcDlnZQ==", "a54OG1j4")
        val action = kotlin.collections.i_2.k("OW5XcDRnCV8IbhZlInQqaTlhUmU9YwtpDGs=", "xlLooEfD")
        EventLogger.logEvent(receiver, category, action)
        AiSettings.update()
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
