package pdf.pdfreader.viewer.editor.free.bean

/**
 * A row of the tools page's list (app.folderlist.ToolsAdapter); [type] picks the row's layout: a
 * group header, the AI guide card, the feature-question footer or a tool.
 */
interface IToolsItem {
    val type: ToolsItemType

    enum class ToolsItemType { header, AI, FeatureQuestion, tool }
}
