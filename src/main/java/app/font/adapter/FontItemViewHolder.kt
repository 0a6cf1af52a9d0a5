/*
 * Binds one PDFFont to a font-list row whose views come from a ViewBinder and are cast to concrete
 * widgets at each use. bind sets the status overlay from the font's FontState, shows the name as a
 * tinted image or as text in the font's own or a bundled typeface, then installs the row's click
 * handler. Image tint and text colour both follow isBoldReady.
 */
package app.font.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import app.callback2.ViewBinder
import app.dialogs.CallbackDispatcher
import app.preview.listeners.AdGroupC

import androidx.core.content.res.ResourcesCompat

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.font.FontDownloadErrorType
import pdf.pdfreader.viewer.editor.free.feature.font.FontState
import pdf.pdfreader.viewer.editor.free.feature.font.PDFFont
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFPreviewViewModel
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

import java.io.File

/**
 * executorProvider must be a ConstraintLayout; it becomes itemView, and any other type throws
 * ClassCastException here.
 */
class FontItemViewHolder(
    val binding: ViewBinder,
    val viewModel: PDFPreviewViewModel,
    val onItemFontClicked: AdGroupC
) : RecyclerView.ViewHolder(binding.executorProvider as ConstraintLayout) {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun bind(item: PDFFont) {
        // Cleared on each bind, whatever the state.
        item.isItalicReady = false
        when (val state = item.state) {
            FontState.DOWNLOADING -> {
                (binding.settingsProvider as LottieAnimationView).visibility = View.VISIBLE
                (binding.settingsProvider as LottieAnimationView).apply {
                    // Clearing the image first removes an error icon left by an earlier
                    // DOWNLOAD_ERROR bind.
                    setImageResource(0)
                    setAnimation(R.raw.loading_anim)
                    i()
                }
            }

            FontState.DOWNLOAD_ERROR -> {
                (binding.settingsProvider as LottieAnimationView).visibility = View.VISIBLE
                (binding.settingsProvider as LottieAnimationView).apply {
                    // NO_NETWORK shows the wifi-off icon; every other error type shows the generic
                    // error image.
                    if (state.downloadError == FontDownloadErrorType.NO_NETWORK) {
                        setImageResource(R.drawable.ic_wifi_off)
                    } else {
                        setImageResource(R.drawable.open_error)
                    }
                }

            }

            // EXIST and NOT_EXIST both hide the overlay, so it shows only while downloading or
            // after a failed download.
            FontState.EXIST -> {
                (binding.settingsProvider as LottieAnimationView).visibility = View.GONE
                (binding.settingsProvider as LottieAnimationView).d()
            }

            FontState.NOT_EXIST -> {
                (binding.settingsProvider as LottieAnimationView).visibility = View.GONE
                (binding.settingsProvider as LottieAnimationView).d()
            }
        }
        val s3FontInfo = item.s3FontInfo
        // -1 means no name image: -1 takes the text branch, any other value hides the text and
        // shows that drawable.
        if (s3FontInfo.displayNameImgRes != -1) {
            (binding.registryProvider as TextView).visibility = View.GONE
            (binding.storeProvider as AppCompatImageView).apply {
                visibility = View.VISIBLE
                // isBoldReady true tints with R.color.january, false with R.color.december, the
                // same pair the text colour uses.
                imageTintList = ContextCompat.getColorStateList(
                    (binding.executorProvider as ConstraintLayout).context, if (item.isBoldReady) {
                        R.color.january
                    } else {
                        R.color.december
                    }
                )
                setImageResource(s3FontInfo.displayNameImgRes)
            }
        } else {
            (binding.registryProvider as TextView).visibility = View.VISIBLE
            (binding.storeProvider as AppCompatImageView).visibility = View.GONE
            // Only a downloaded font is drawn in its own face, and only when the file at
            // italicPath exists; a missing file leaves the typeface unchanged too.
            if (item.state == FontState.EXIST) {
                val file = File(item.italicPath)
                if (file.exists()) {
                    try {
                        val typeface = Typeface.createFromFile(file)
                        (binding.registryProvider as TextView).typeface = typeface
                    } catch (e: Exception) {
                        // Keeps the current typeface if the file can't be loaded
                    }
                }
            } else {
                // Fonts not on disk show in the bundled Nunito face.
                val typeface = ResourcesCompat.getFont((binding.executorProvider as ConstraintLayout).context, R.font.nunito)
                (binding.registryProvider as TextView).typeface = typeface
            }
            (binding.registryProvider as TextView).setTextColor(
                if (item.isBoldReady) (binding.executorProvider as ConstraintLayout).context.getColor(R.color.january) else (binding.executorProvider as ConstraintLayout).context.getColor(
                    R.color.december
                )
            )
        }
        (binding.executorProvider as ConstraintLayout).setOnViewClick(
            CallbackDispatcher(1, this, item)
        )
    }
}
