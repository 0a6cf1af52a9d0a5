package pdf.pdfreader.viewer.editor.free.bean

/** A tool row of the tools page; [name] is the tool's key ("pdf to word" ...). */
class ToolItem(val name: String) : IToolsItem {
    override val type: IToolsItem.ToolsItemType
        get() = IToolsItem.ToolsItemType.tool

    /** What a tool row shows (icon, title, pro badge or lock) and which tool it opens. */
    class ToolItemOptions(
        val toolId: String,
        val iconRes: Int,
        val title: String,
        val isPro: Boolean,
        val showExtra: Boolean,
        val isNew: Boolean,
        val isHot: Boolean
    )
}
