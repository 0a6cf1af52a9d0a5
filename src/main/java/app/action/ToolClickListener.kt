package app.action

import preview.PreviewToolsUnit

/** Hears a tap on a tool row of ui.adapter.ToolsAdapter: the tool and its position in the list. */
interface ToolClickListener {
    fun onClick(unit: PreviewToolsUnit, position: Int)
}
