package app.font.keys

import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType

/** A tool finished on a document: the screens that show documents take it up. */
data class ToolEvent(val type: ToolsType, val path: String)
