/*
 * Forwards state changes to a Pdf2WordConvertBottomView and uses anchorView only for the context
 * needed to show a prompt; states other than -1 and 5 are ignored.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import android.view.View
import app.consent.DismissiblePrompt
import listeners.StateCallback

class StateChangeListener(
  private val bottomView: Pdf2WordConvertBottomView,
  private val anchorView: View
) : StateCallback {
  override fun onStateChanged(newState: Int) {
    // State 5 also opens the prompt; both -1 and 5 bring the content back.
    if (newState == -1 || newState == 5) {
      if (newState == 5) {
        val ctx = anchorView.context
        val prompt = DismissiblePrompt()
        // Stored on the bottom view so that its detach handling acts on this prompt.
        bottomView.dialog = prompt
        // The prompt is set as its own callback.
        prompt.callback = prompt
        prompt.show(ctx)
      }
      bottomView.showContent()
    }
  }
}
