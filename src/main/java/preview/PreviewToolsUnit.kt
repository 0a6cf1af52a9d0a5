/*
 * Immutable value for one preview tool: parent type, tool type, optional icon, name.
 */
package preview

data class PreviewToolsUnit (
  val parentType: Int,
  val toolsType: Int,
  val toolIcon: Int?,
  val toolsName: Int,
  )
