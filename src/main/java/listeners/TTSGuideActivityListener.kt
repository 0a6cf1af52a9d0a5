package listeners

import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewTTSTopGuideView
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

/** The reader screen as the listener of its PreviewTTSTopGuideView: the guide hands its confirm on to [activity]. */
class TTSGuideActivityListener(@JvmField val activity: ReaderPreviewActivity) : PreviewTTSTopGuideView.TTSGuideClickListener
