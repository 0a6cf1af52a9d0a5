package app.font.keys

import pdf.pdfreader.viewer.editor.free.merge.MergePdfData
import pdf.pdfreader.viewer.editor.free.split.SplitPdfData
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType

/**
 * The documents chosen for a merge, in merge order, shared by the chooser, the search screen and
 * the merge screen; the tool last run on a chosen document and its state; the split parts chosen.
 */
object MergeSelection {
    private val mergeList = ArrayList<MergePdfData>()
    private val splitList = ArrayList<SplitPdfData>()

    @JvmStatic
    var currentTool: ToolsType = ToolsType.MERGE_PDF

    @JvmStatic
    var isToolRunning = false

    @JvmStatic
    var isToolCancelled = false

    /** The merge list was reordered or shortened since the merge screen showed it. */
    @JvmStatic
    var orderChanged = false

    @JvmStatic
    var enabled = false

    @JvmStatic
    fun getMergeList(): ArrayList<MergePdfData> = mergeList

    @JvmStatic
    fun selectedPaths(): ArrayList<SplitPdfData> = splitList
}
