/*
 * Action-mode callback for text selection that only logs analytics. It logs an event when the
 * selection menu opens, skipped if its key is already in sentKeys. It logs another when copy,
 * paste, cut or share is chosen. The menu is left unchanged.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import analytics.EventLogger
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import kotlin.collections.i_2
import support.EventOutlines

class SelectionCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val sentKeys = EventLogger.sentKeys
        if (!sentKeys.contains(i_2.k("", ""))) {
            val context = EventOutlines.markSent("", "", sentKeys)
            EventLogger.logEvent(
                context,
                EventOutlines.categoryFor("", "", context, "", ""),
                i_2.k("", "")
            )
        }
        // Returning true lets the action mode start; false would cancel the selection menu.
        return true
    }

    /**
     * False reports that the menu was not updated.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem?): Boolean {
        // A null item gives a null id, which is not in the list, so nothing is logged.
        if (item?.itemId in listOf(
                android.R.id.copy, android.R.id.paste, android.R.id.cut, android.R.id.shareText
            )
        ) {
            EventLogger.logSelectionAction()
        }

        // Returning false leaves the click unhandled, so the system still performs the copy,
        // paste, cut or share.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }

}
