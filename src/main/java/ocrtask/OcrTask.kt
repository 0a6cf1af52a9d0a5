package ocrtask

import kotlinx.coroutines.CoroutineScope
import lib.zj.pdfeditor.ReaderPDFCore

/**
 * One text-recognition request of the OCR page picker: the open document, the picked pages in
 * pick order, and the screen's scope, whose end stops the drawing.
 */
class OcrTask(val scope: CoroutineScope, val core: ReaderPDFCore, val pages: List<Int>)
