/*
 * Maps a click to a debug sheet or tip by kind: 0 shows the activity's tip view at its top
 * padding, 1 a guide sheet, 2 a translate language sheet, and any other value an options bottom
 * sheet; every branch returns Unit.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.action.OptionsBottomSheet
import app.guide.GuideSheet
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslatePDFSetLanguageBottomSheetDialog

class DebugToolClickHandler(
    val context: Context,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val view = p1 as View
        when (kind) {
            0 -> {
                val context = context
                if (context is BasePdfActivity) {
                    context.showTipView(context.topPadding, true)
                }
                return Unit
            }
            1 -> {
                val context = context
                GuideSheet(context).show()
                return Unit
            }
            2 -> {
                // Picks the first folder entity in the snapshot whose isOtherBoolOne is false; if
                // none exists, nothing is shown.
                val entity = FileRepository.getFolderEntitiesSnapshot().firstOrNull { !it.isOtherBoolOne }
                if (entity != null) {
                    // The sheet gets this entity's page count together with the entity itself.
                    val numPage = entity.countPage
                    val context = context
                    TranslatePDFSetLanguageBottomSheetDialog(context, entity, "", numPage, null).show()
                }
                return Unit
            }
            else -> {
                val context = context
                OptionsBottomSheet(context).show()
                return Unit
            }
        }
    }
}
