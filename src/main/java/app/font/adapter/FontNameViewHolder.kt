/*
 * Binds a PDFFont to a name-only row built from IncludeBarBinding, with no status overlay, colour
 * or click handling. It shows either the font's name image in icon or its name as text, drawn in
 * the font's own file when downloaded and in bundled Nunito otherwise.
 */
package app.font.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.binding.IncludeBarBinding

import androidx.core.content.res.ResourcesCompat

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.font.FontState
import pdf.pdfreader.viewer.editor.free.feature.font.PDFFont

import java.io.File

class FontNameViewHolder(val binding: IncludeBarBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    fun bind(item: PDFFont) {
        item.isItalicReady = false
        val s3FontInfo = item.s3FontInfo

        // -1 marks no name image, which selects the text branch.
        if (s3FontInfo.displayNameImgRes != -1) {
            (binding.text as TextView).visibility = View.GONE
            (binding.icon as AppCompatImageView).apply {
                visibility = View.VISIBLE
                setImageResource(s3FontInfo.displayNameImgRes)
            }
        } else {
            (binding.text as TextView).visibility = View.VISIBLE
            (binding.icon as AppCompatImageView).visibility = View.GONE
            (binding.text as TextView).apply {
                // A missing file skips loading, so the current typeface stays as well.
                if (item.state == FontState.EXIST) {
                    val file = File(item.italicPath)
                    if (file.exists()) {
                        try {
                            val typeface = Typeface.createFromFile(file)
                            setTypeface(typeface)
                        } catch (e: Exception) {
                            // Keeps the current typeface if the file can't be loaded
                        }
                    }
                } else {
                    typeface =
                        ResourcesCompat.getFont((binding.root as ConstraintLayout).context, R.font.nunito)
                }
                // A font with a download URL, or with no name, is labelled from displayNameRes;
                // otherwise its own name shows, e.g. empty fontUrl and fontName "MyFont" gives
                // "MyFont".
                text = if (s3FontInfo.fontUrl.isNotEmpty() || s3FontInfo.fontName.isEmpty()) {
                    this.context.getString(s3FontInfo.displayNameRes)
                } else {
                    s3FontInfo.fontName
                }
            }

        }
    }
}
