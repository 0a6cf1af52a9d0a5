/*
 * Binds one HomeToolsUnit into a home tool cell: its title, its icon, an optional badge with an
 * arrow, and the PDF-to-Word download state view. The delegate that created the holder supplies
 * layoutMode, which is read on every bind. The red-dot flag comes from preferences, app settings
 * or ad config, chosen by the tool type.
 */
package app.folderlist

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding.HomeToolBinding
import app.base.BaseViewHolder
import app.ads2.PrefsHelper
import app.ads3.AppAdConfig
import app.prefs.AppSettings
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.data.HomeToolsType
import settings.HomeToolsUnit

class HomeToolBinder(val binding: HomeToolBinding, private val delegate: HomeToolDelegate) :
    BaseViewHolder(binding) {
    override fun bindValue(position: Int, value: Any) {
        val settings = value as HomeToolsUnit
        val context = this.context
        // Only layoutMode 4 sets margins here: positions 0 to 3 get the dp12 bottom margin and
        // position 4 onward gets 0. In any other mode the margin is left as it is.
        if (this@HomeToolBinder.delegate.layoutMode == 4) {
            if (position > 3) {
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = 0
                }
            } else {
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp12)
                }
            }
        }
        binding.titleView.text = settings.title
        binding.iconView.setImageResource(settings.icon)
        val type = settings.type
        // Each listed type reads its own flag, and any type not listed never shows the dot.
        val showDot = when (type) {
            HomeToolsType.img2pdf -> PrefsHelper.getBoolean(context, PrefsHelper.KEY_IMG2PDF_RED_DOT, true)
            HomeToolsType.word2pdf -> PrefsHelper.shouldShowRedDot(
                context,
                68,
                "docx2pdf_red_dot_show_in_159"
            )

            HomeToolsType.pdf2longImg -> PrefsHelper.getBoolean(context, PrefsHelper.KEY_PDF2IMG_RED_DOT, true)
            HomeToolsType.scan2pdf -> AppSettings.canRetry
            HomeToolsType.pdf2img -> PrefsHelper.getBoolean(context, PrefsHelper.KEY_PDF2IMG_RED_DOT, true)
            HomeToolsType.pdf2word -> PrefsHelper.shouldShowRedDot(
                context,
                80,
                "pdf2word_red_dot_show_in_167"
            )

            HomeToolsType.createPDF -> AppAdConfig.isAdPermissionGranted(context)
            else -> false
        }
        // INVISIBLE rather than GONE keeps the space of the badge and arrow, so the row layout
        // does not shift. Both views always share one visibility.
        val visible = if (showDot) View.VISIBLE else View.INVISIBLE
        binding.badgeView.visibility = visible
        binding.arrowView.visibility = visible

        val isPDF2Word = type == HomeToolsType.pdf2word
        binding.pdf2WordView.apply {
            if (isPDF2Word) {
                updateState()
            } else {
                visibility = View.GONE
            }
        }
    }
}
