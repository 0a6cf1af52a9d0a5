/*
 * Reacts to keyboard-state events from the fragment's view model. While the keyboard is up, it
 * hides the top and bottom bars and shows the edit cursor. When the keyboard goes down, it hides
 * the cursor, drops focus and schedules the fragment's back-press callback.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import android.view.View
import app.binding.ResultBinding

internal suspend fun collectCursorState(fragment: OCRResultFragment) {
    fragment.viewModel.keyboardStateEvent.collect {
        // Cancels any pending callback first, so rapid show and hide toggles leave at most one
        // delayed run queued.
        fragment.mainHandler.removeCallbacks(fragment.backPressCallback)
        if (it) {
            (fragment.binding as ResultBinding).topBar.visibility = View.GONE
            (fragment.binding as ResultBinding).bottomBar.visibility = View.GONE
        } else {
            // Runs after 10 ms, not at once; a "shown" event within that window cancels it above.
            fragment.mainHandler.postDelayed(fragment.backPressCallback, 10)
        }
        (fragment.binding as ResultBinding).resultEditText.setCursorVisible(it)
        if (!it) {
            (fragment.binding as ResultBinding).resultEditText.clearFocus()
        }
    }
}
