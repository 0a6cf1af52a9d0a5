package listeners

import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewWatermarkGuideView
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

/** The reader screen as the listener of its PreviewWatermarkGuideView: the guide hands its confirm on to [activity]. */
class WatermarkGuideActivityListener(@JvmField val activity: ReaderPreviewActivity) : PreviewWatermarkGuideView.WatermarkGuideClickListener
