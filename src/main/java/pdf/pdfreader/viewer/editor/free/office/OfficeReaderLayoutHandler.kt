/*
 * Drives the office reader's view-settings flow: mode 0 opens the settings dialog and mode 1
 * reacts to its color-mode switch. Mode 0 hides the controller, closes dialogs and resets trial
 * prefs. It then derives a content type and page count from the document type and shows a
 * ViewSettingsDialog. That dialog's color-mode callback is a new instance of this class in mode 1,
 * so the two modes form one loop. Mode 1 logs the switch state, copies the activity's inversion
 * into ThemeState, redraws the current document view and shows a tip matching the new switch
 * value.
 */
package pdf.pdfreader.viewer.editor.free.office

import app.ads2.AnalyticsLogger
import app.ads2.AppUtils
import app.handlers.concatFive
import app.ui.ViewSettingsDialog
import android.content.res.Configuration
import android.view.View
import androidx.core.content.ContextCompat
import functions.Callback
import kotlin.collections.i_2
import lib.zj.office.pg.control.Presentation
import lib.zj.office.ss.control.ExcelView
import lib.zj.office.system.beans.pagelist.APageListView
import lib.zj.office.wp.control.Word
import theme.ThemeState
import trial.TrialPrefs

class OfficeReaderLayoutHandler(
    private val activity: OfficeReaderActivity,
    private val mode: Int
) : Callback {

    /**
     * The argument's type depends on the mode: a View for mode 0 and a Boolean otherwise. A
     * mismatched type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val view = p1 as View
                val tag = OfficeReaderActivity.LOG_TAG
                activity.mainController?.hide()
                activity.dismissDialogs()
                TrialPrefs.Store.resetPrefs(activity)
                val d = AnalyticsLogger.fileLabel(activity.previewEntity2)
                AnalyticsLogger.logEvent(
                    activity,
                    i_2.k("", ""),
                    i_2.k(
                        "",
                        ""
                    ),
                    d
                )
                // documentType is narrowed to a byte, so values outside the byte range wrap; 256,
                // for example, becomes 0 and takes the Word branch.
                val i = activity.documentType.toByte()
                // The page count stays 1 whenever the current view is not the Word or Presentation
                // the branch expects.
                var pageCount = 1
                fun toI() = i.toInt()
                var loadingContentType: Int
                when {
                    // Type 0 reads the Word page count. Its content type is 5 when the file path
                    // ends with the decoded suffix and 2 otherwise.
                    toI() == 0 -> {
                        val docControl = activity.documentControl
                        var word: Word? = null
                        if (docControl?.view is Word) word = docControl.view as Word
                        pageCount = if (word != null) word.pageCount else 1
                        loadingContentType = if (activity.filePath3.endsWith(i_2.k("", ""), false)
                        ) 5 else 2
                    }

                    toI() == 1 -> {
                        // Type 1 keeps the page count at 1.
                        loadingContentType = 4
                    }

                    toI() == 2 -> {
                        val docControl = activity.documentControl
                        var pres: Presentation? = null
                        if (docControl?.view is Presentation) pres =
                            docControl.view as Presentation
                        // Type 2 uses the presentation's slide count as the page count.
                        pageCount = if (pres != null) pres.slideCount else 1
                        loadingContentType = 3
                    }

                    else -> {
                        // Any other type is treated like Word, but without the suffix check, so
                        // its content type is always 2.
                        val docControl = activity.documentControl
                        var word: Word? = null
                        if (docControl?.view is Word) word = docControl.view as Word
                        pageCount = if (word != null) word.pageCount else 1
                        loadingContentType = 2
                    }
                }
                val pageCountVal = pageCount
                val contentTypeVal = loadingContentType
                val isClosing = activity.isClosing2
                val isPortrait =
                    activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                val dialog = ViewSettingsDialog(activity, contentTypeVal, isClosing, pageCountVal, isPortrait)
                // The dialog is stored on the activity before it is shown.
                activity.loadingDialog5 = dialog
                dialog.onOptionClick = kotlin.text.o_2(activity, 7)
                // A color-mode change re-enters this class in mode 1 with the switch's Boolean.
                dialog.onColorModeChange = OfficeReaderLayoutHandler(activity, 1)
                // The reset option runs OfficeReaderSupplier in mode 1, which posts the reset
                // runnable to the activity's handler.
                dialog.onResetClick = OfficeReaderSupplier(activity, 1)
                dialog.onDismiss = ReaderIntentSupplier(activity, 1)
                activity.showDialogSafely(dialog)
                val d2 = AnalyticsLogger.fileLabel(activity.previewEntity2)
                AnalyticsLogger.logEvent(
                    activity,
                    i_2.k("", ""),
                    i_2.k(
                        "",
                        ""
                    ),
                    d2
                )
                return Unit
            }

            else -> {
                // In mode 1 the argument is the color-mode switch's checked state.
                val isChecked = p1 as Boolean
                val previewEntity = activity.previewEntity2
                val d = AnalyticsLogger.fileLabel(previewEntity)
                val stateText: String
                val stateKey: String
                if (activity.isClosing2) {
                    stateText = "KmULbDd3"
                    stateKey = "Zx0CXzSa"
                } else {
                    stateText = "Om9CbTRs"
                    stateKey = "P1nV3jA1"
                }
                val stateLabel = i_2.k(stateText, stateKey)
                val switchText: String
                val switchKey: String
                if (isChecked) {
                    switchText = "O24="
                    switchKey = "TYXlxUTf"
                } else {
                    switchText = "P2Zm"
                    switchKey = "7ZPCTqLF"
                }
                // The label has the form fileLabel_state_switch: the file label, then the
                // closing-state label, then the switch label, joined by underscores.
                val d3 = concatFive(
                    d,
                    "_",
                    stateLabel,
                    "_",
                    i_2.k(switchText, switchKey)
                )
                AnalyticsLogger.logEvent(
                    activity,
                    i_2.k(
                        "",
                        ""
                    ),
                    i_2.k(
                        "",
                        ""
                    ),
                    d3
                )
                // ThemeState takes the activity's own inversion flag, not isChecked, and is
                // updated before the views are redrawn below.
                ThemeState.isInverted = activity.isInverted()
                val docControl = activity.documentControl
                val rawView: Any? = docControl?.view
                // A Presentation's page list sits inside its print mode, and other views are used
                // directly. Anything else becomes null, which skips both redraw branches.
                val view: View? = when (rawView) {
                    is Presentation -> rawView.printMode.pageListView
                    is View -> rawView
                    else -> null
                }
                // For a page list, the layout and settings are invalidated. OfficeReaderUiRunnable
                // in mode 3 then runs on the executor to delete thumbnails and refresh the page
                // adapter on the UI thread.
                if (view is APageListView) {
                    val listView = view
                    listView.requestLayout()
                    listView.invalidate()
                    activity.getSettings().invalidate()
                    AppUtils.getExecutor().execute(OfficeReaderUiRunnable(activity, 3))
                } else if (view is Word) {
                    // postInvalidate is used here, where the page-list branch calls invalidate
                    // directly.
                    view.postInvalidate()
                    activity.getSettings().invalidate()
                    AppUtils.getExecutor().execute(ReaderResetRunnable(activity, 1))
                }
                val docControl2 = activity.documentControl
                // The Excel view is checked separately, after documentControl is read again, so it
                // does not depend on the branches above.
                if (docControl2?.view is ExcelView) {
                    val excelView = activity.documentControl?.view as ExcelView
                    excelView.a()
                }
                // The checked and unchecked states differ in their inner string, icon and the
                // Boolean passed to showTipView.
                if (isChecked) {
                    val tipText = activity.getString(2131953018, activity.getString(2131953405))
                    val icon = ContextCompat.getDrawable(activity, 2131232034)
                    activity.showTipView(
                        tipText,
                        false,
                        icon
                    )
                } else {
                    val tipText = activity.getString(2131953018, activity.getString(2131953404))
                    val icon = ContextCompat.getDrawable(activity, 2131232033)
                    activity.showTipView(
                        tipText,
                        true,
                        icon
                    )
                }
                return Unit
            }
        }
    }
}
