/*
 * Binds a PDFFont to a font-list row from FontViewBinding. bind picks one of two displays: a name
 * image tinted by isBoldReady, or the name text from displayNameRes drawn in the font's downloaded
 * file or bundled Nunito and coloured by isBoldReady. It then replaces the root's click handler
 * with a FontClickDispatcher built from code 1, the item and this holder. Unlike
 * FontItemViewHolder it has no download status overlay.
 */
package app.font.adapter

import android.graphics.Typeface
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.FontViewBinding
import app.dialogs.FontClickDispatcher
import app.preview.listeners.AdGroupC

import androidx.core.content.res.ResourcesCompat

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.font.FontState
import pdf.pdfreader.viewer.editor.free.feature.font.PDFFont
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFPreviewViewModel
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

import java.io.File

class FontViewHolder(
    val binding: FontViewBinding,
    val viewModel: PDFPreviewViewModel,
    val onItemFontClicked: AdGroupC
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun bind(item: PDFFont) {
        // Cleared on every bind.
        item.isItalicReady = false
        val s3FontInfo = item.s3FontInfo
        // -1 means no name image, so the text branch runs.
        if (s3FontInfo.displayNameImgRes != -1) {
            binding.text.visibility = View.GONE
            (binding.icon as AppCompatImageView).apply {
                visibility = View.VISIBLE
                // isBoldReady true tints with R.color.january, false with R.color.december; the
                // text branch uses the same pair.
                imageTintList = ContextCompat.getColorStateList(
                    binding.root.context, if (item.isBoldReady) {
                        R.color.january
                    } else {
                        R.color.december
                    }
                )
                setImageResource(s3FontInfo.displayNameImgRes)
            }
        } else {
            binding.text.visibility = View.VISIBLE
            (binding.icon as AppCompatImageView).visibility = View.GONE
            // A missing file at italicPath skips loading, so the text keeps its current typeface.
            if (item.state == FontState.EXIST) {
                val file = File(item.italicPath)
                if (file.exists()) {
                    try {
                        val typeface = Typeface.createFromFile(file)
                        binding.text.typeface = typeface
                    } catch (e: Exception) {
                        // Keeps the current typeface if the file can't be loaded
                    }
                }
            } else {
                val typeface = ResourcesCompat.getFont(binding.root.context, R.font.nunito)
                binding.text.typeface = typeface
            }
            binding.text.setTextColor(
                if (item.isBoldReady) binding.root.context.getColor(R.color.january) else binding.root.context.getColor(
                    R.color.december
                )
            )
            // The label always comes from displayNameRes here, never from fontName.
            binding.text.text =
                binding.text.context.getString(s3FontInfo.displayNameRes)
        }
        binding.root.setOnViewClick(
            FontClickDispatcher(1, item, this)
        )
    }


}
