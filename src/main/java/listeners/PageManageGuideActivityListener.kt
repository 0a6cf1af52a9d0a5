package listeners

import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewPageManageGuideView
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

/** The reader screen as the listener of its PreviewPageManageGuideView: the guide hands its confirm on to [activity]. */
class PageManageGuideActivityListener(@JvmField val activity: ReaderPreviewActivity) : PreviewPageManageGuideView.PageManageGuideClickListener
