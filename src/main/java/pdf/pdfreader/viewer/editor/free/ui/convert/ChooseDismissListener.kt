package pdf.pdfreader.viewer.editor.free.ui.convert

import android.graphics.Color
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import callbacks.ActivityTask
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions

class ChooseDismissListener(private val chooseActivity: ReaderImg2PDFChooseActivity) :
        PopupWindow.OnDismissListener {

        /**
         * Restores the image-choose screen after its popup closes. It schedules a task on the
         * overlay view and resets the rotated view. On older light-themed setups it reapplies the
         * system bar styling. It then shows the content and updates the layout.
         */
        override fun onDismiss() {
            val activity = chooseActivity

            // Runs the task 50 ms later through the overlay view's message queue instead of
            // running it inline during dismissal.
            activity.overlayView.postDelayed(ActivityTask(activity, 16), 50)

            activity.rotatedView.setRotation(0f)

            // Bar colors and flags are reapplied only below API 35 and only when the theme is not
            // dark; otherwise the window is left unchanged.
            if (!VersionExtensions.isSdkAtLeast(35) &&
                        !ContextExtensions.isDarkTheme(activity)) {
                val window = activity.getWindow()
                window?.let {
                    SystemBarsHelper.setBarColors(
                        it, Color.TRANSPARENT,
                        ContextCompat.getColor(activity, 2131099820)
                    )
                }

                val window1 = activity.getWindow()
                window1?.let {
                    // This branch runs only when the theme is not dark, so the light-status-bar
                    // argument passed here is true.
                    SystemBarsHelper.setLightStatusBars(
                        it,
                        ContextExtensions.isDarkTheme(activity).not()
                    )
                }
                val window2 = activity.getWindow()
                window2?.let {
                    SystemBarsHelper.addSystemUiFlags(
                        it,
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    )
                }
            }

            activity.contentView.visibility = View.VISIBLE
            activity.updateLayout()
        }
    }
