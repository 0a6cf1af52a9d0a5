package pdf.pdfreader.viewer.editor.free.feature.translate.loader

/** One batch of translated pages [start]..[end] that MultiDocLoader's worker downloads. */
data class PageRequest(val start: Int, val end: Int)
