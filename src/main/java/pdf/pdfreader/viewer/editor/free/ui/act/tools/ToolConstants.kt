package pdf.pdfreader.viewer.editor.free.ui.act.tools

/**
 * The names the camera screen (CameraActivity.openImageChooser) reads a tool's workflow by, under
 * the names ToolsBaseActivity gives them: the extra that carries the tool type, and the scan workflow.
 */
object ToolConstants {
    /** The intent extra that holds the tool type (ToolsBaseActivity.EXTRA_TOOL_TYPE). */
    @JvmField
    val EXTRA_FUNCTION: String = ToolsBaseActivity.EXTRA_TOOL_TYPE

    /** The scan workflow (ToolsBaseActivity.TYPE_SCAN). */
    @JvmField
    val WORKFLOW_SCAN: String = ToolsBaseActivity.TYPE_SCAN

    /** The scan tool of the tools list, under the name ToolActionHelper gives it. */
    const val WORKFLOW_SCAN_TOOL: String = "scan to pdf"
}
