/*
 * Click handler for the page manager screen, with behavior picked by mode. Mode 0 logs an event,
 * opens the activity's preview entity when one exists and hides the hint. Any other mode adds a
 * ColorPickerFragment over the action bar and logs two events, unless the activity is blocked or
 * too many pages are selected. All the work is done by the activity's own members, and this class
 * only fixes their order and guards.
 */
package app.callbacks3

import android.view.View
import androidx.fragment.app.FragmentTransaction
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import app.analytics.EventLogger
import app.pdfreader.bridge.ReaderCallbacks
import elrolia.ColorPickerFragment
import kotlin.collections.i_2

class PageAddClickAction(
    val activity: PDFPageManagerActivity,
    val mode: Int
) : (View) -> kotlin.Unit {
    override fun invoke(it: android.view.View) {
        when (mode) {
            0 -> with(activity) {
                EventLogger.logEvent(
                    this,
                    ReaderCallbacks.checkAndConcat("", "", it, "", ""),
                    i_2.k("", "")
                )
                // With no preview entity the preview is skipped, but the hint is still hidden.
                previewEntity?.let { openPreview(it) }
                hideHint()
            }
            else -> with(activity) {
                // A true result from checkBlockingState ends the handler before the size check,
                // the fragment or any logging.
                if (checkBlockingState()) return@with
                // A null selection list counts as zero. With 301 selected pages the toast shows
                // and nothing else happens, while 300 passes.
                val selected = selectionModel.selectedPages.value?.size ?: 0
                // No more than 300 selected pages
                if (selected > 300) {
                    showToast(
                        getString(
                            2131953468,
                            i_2.k("", "")
                        )
                    )
                    return@with
                }
                supportFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    add(R.id.page_manager_actionbar, ColorPickerFragment(), i_2.k("", ""))
                    // commitAllowingStateLoss lets the add go through even after the activity
                    // state has been saved, accepting that the change may be lost on restore.
                    commitAllowingStateLoss()
                }
                EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""))
                EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""))
            }
        }
    }
}
