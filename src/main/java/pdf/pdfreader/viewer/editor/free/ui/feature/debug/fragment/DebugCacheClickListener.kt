/*
 * Runs one debug action per click, chosen by the mode fixed at construction. The actions are
 * clearing the rated flag, turning guide prompts back on, wiping downloaded fonts, or opening
 * dialogs so their layouts can be checked. Modes 0 to 5 each have a branch, and any other value,
 * negative ones included, shows a generic message dialog. Nothing is kept between clicks except
 * what the actions write to shared stores and files.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import app.ui.MessageDialog
import fileutil.FileUtils
import handlers.DialogClickListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.RationaleDialog
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.ShortcutType
import pdf.pdfreader.viewer.editor.free.feature.font.FontHelper
import pdf.pdfreader.viewer.editor.free.feature.font.FontState
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import app.dialogs.ConfirmDialog
import app.dialogs.FaqDialog
import prefs.FontConfig
import app.db.binding.TimingStore
import app.ads2.PrefsHelper
import app.ads2.ToastHelper
import java.io.File

class DebugCacheClickListener(
    val context: Context,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = context
        when (mode) {
            0 -> {
                // Clears the rated flag on the store obtained from the clicked view's context, so
                // anything gated on that flag sees an unrated app again; the toast text comes from
                // i_2.k.
                TimingStore.getInstance(v.context).isRated = false
                Toast.makeText(
                    context,
                    kotlin.collections.i_2.k(
                        "vK6O5-iuiojx5e-fv7z56Pu33Ifv5vGw1JD25eWogKjf5YqP",
                        "8nVb1Yog"
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }

            1 -> {
                try {
                    // Both guide flags are written inside the try; if either call throws, the
                    // toast is skipped and the exception is only printed, and any flag written
                    // before the failure stays written.
                    PrefsHelper.setShowGuide(
                        context,
                        true
                    )
                    PrefsHelper.putBoolean(
                        context,
                        "preview_docx2pdf_guide_show_in_159",
                        true
                    )

                    ToastHelper.showShortToast(context,  kotlin.collections.i_2.k(
                        "vbff6d-Nv73a7--MkrPt5tGPv5yy6OuB3Yfn59yu0abO5sGhva7R6NeFtIn85tmssI-3",
                        "4ja8greA"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                // Every font the helper returns is first marked NOT_EXIST, so its state agrees
                // with the directory removed just after.
                for (font in FontHelper.getFonts()) {
                    font!!.setState(FontState.NOT_EXIST)
                }

                // 删除字体目录
                val application = ReaderPdfApplication.getAppContext()
                // The folder path is resolved against the application context, not the click's
                // context, and its name comes from i_2.k.
                val fontCache = PdfFileHelper.getDirPath(
                    application,  kotlin.collections.i_2.k("Em9edHM=", "cAIQ1hAT")
                )
                val fontDir = File(fontCache)
                // The exists check skips the recursive delete when the folder was never created.
                if (fontDir.exists()) {
                    FileUtils.deleteRecursive(fontDir)
                }
                // Clearing the configured font name leaves no setting that names a font whose
                // files were just deleted.
                FontConfig.fontName = ""
                Toast.makeText(
                    context,
                     kotlin.collections.i_2.k("somX6PSMiojx5e-f",
                         "LIOVmM6O"),
                    Toast.LENGTH_SHORT
                ).show()
            }

            3 -> {
                val confirmDialogHistory = ConfirmDialog(
                    context,
                    context.getString(R.string.str_settings_launcher_shortcut_remove_tips),
                    R.drawable.permission_img_remove_shortcut
                )
                // The handler is set before show() so the first button press reaches it; kind 15
                // is passed through unchanged.
                confirmDialogHistory.actionListener = DialogClickListener(confirmDialogHistory, 15)
                confirmDialogHistory.show()
            }

            4 -> {
                val rationaleDialogWidget =
                    RationaleDialog(context, ShortcutType.WIDGET)
                rationaleDialogWidget.show()
            }

            5 -> {
                val faqDialogFace =
                    FaqDialog(context, 0, "", "", null)
                // The FAQ dialog is handed API level 31 (VERSION_CODES.S) explicitly, whatever
                // level the device actually runs.
                faqDialogFace.setSdkVersion(Build.VERSION_CODES.S)
                faqDialogFace.show()
            }

            else -> {
                val widgetTitle = context.resources.getString(R.string.debug_widget)
                val widgetSubTitle = context.resources.getString(R.string.debug_ui_sub)
                MessageDialog(context, widgetTitle, widgetSubTitle).show()
            }
        }
    }
}
