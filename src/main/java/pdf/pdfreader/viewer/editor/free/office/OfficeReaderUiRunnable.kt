/*
 * Runs one UI step of the reader, chosen by destination. Mode 1 hides the tip view, and mode 2
 * shows the loading view over the thumbnail container. Any value above 2 deletes the thumbnail
 * files and refreshes the page adapter on the UI thread, and mode 0 does nothing.
 */
package pdf.pdfreader.viewer.editor.free.office

import android.view.View
import android.widget.RelativeLayout
import display.DisplayMode
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderLoadingViewV2
import thumbnail.ThumbnailFiles

class OfficeReaderUiRunnable(
    private val activity: OfficeReaderActivity,
    private val destination: Int
) : Runnable {

    override fun run() {
        when (destination) {
            0 -> {
                val tag = OfficeReaderActivity.LOG_TAG
                return
            }

            1 -> {
                val host = activity
                host.tipView2?.setVisibility(View.GONE)
                return
            }

            2 -> {
                // show loading view
                val host = activity
                host.backButton2.setVisibility(View.GONE)
                host.prepareLoadingState()
                // The loading view is created once and then reused; OfficeReaderTaskRunnable in
                // mode 1 removes it from the container again.
                if (host.readerLoadingView == null) {
                    host.readerLoadingView = ReaderLoadingViewV2(host)
                }
                // -1 for both dimensions is MATCH_PARENT, so the loading view fills the container.
                val lp = RelativeLayout.LayoutParams(-1, -1)
                val container = host.thumbnailContainer
                container?.addView(host.readerLoadingView, lp)
                return
            }

            else -> {
                // This step can run on the executor thread, as OfficeReaderLayoutHandler starts
                // it. Only the adapter work is moved onto the UI thread, after the cancelled flag
                // is reset to false.
                ThumbnailFiles.deleteRecursively(activity.thumbnailName)
                activity.getSettings().cancelled.set(false)
                activity.runOnUiThread {
                    // app.airesult.ActionRunnable kind 7, copied; that dispatcher stays out of the build.
                    // Its settings.FilterSettings.enabled is the display's inversion
                    // (DisplayMode.inverted), as OpenFileTask reads it for the same adapter.
                    val adapter = activity.pageAdapter
                    if (adapter != null) {
                        // Filtering is skipped exactly when the display is not inverted.
                        adapter.skipFilter = !DisplayMode.inverted
                    }
                    adapter?.notifyDataSetChanged()
                }
                return
            }
        }
    }
}
