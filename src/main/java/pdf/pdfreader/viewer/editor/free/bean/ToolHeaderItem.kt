package pdf.pdfreader.viewer.editor.free.bean

/** A group header of the tools page; [name] is the group's key ("convert", "edit" ...). */
class ToolHeaderItem(val name: String) : IToolsItem {
    override val type: IToolsItem.ToolsItemType
        get() = IToolsItem.ToolsItemType.header
}
