package clicks

import android.view.View
import app.binding.FilterPopupBinding
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import views.hide

/**
 * A click that acts on a view binding. The caller passes kind 4, the only kind started: the AI
 * filter tip's close button hides the tip.
 */
class BindingClickAction(
    private val kind: Int,
    private val binding: FilterPopupBinding,
    private val activity: ImageAdjustActivity,
) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        binding.root.hide()
        return Unit
    }
}
