package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import android.content.Context
import android.view.View
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.BasePdfConvertCompletedView

/**
 * The listener of the PDF-to-Word result card the debug page previews in [activity]'s container:
 * closing the card empties and hides the container, as the PDF-to-image preview's listener does;
 * the card's other actions have no file behind them here.
 */
class ChildClickListener(private val activity: ReaderDebugActivity) :
    BasePdfConvertCompletedView.ConvertCompletedListener<PdfPreviewEntity> {

    override fun close() {
        activity.binding.flContainer.removeAllViews()
        activity.binding.flContainer.visibility = View.GONE
    }

    override fun onShare(context: Context, item: PdfPreviewEntity?) {}

    override fun onOpen(context: Context, item: PdfPreviewEntity?) {}

    override fun onItemClick(context: Context, item: PdfPreviewEntity?) {}

    override fun onRetry() {}

    override fun onAnimationStart() {}

    override fun onAnimationEnd() {}
}
