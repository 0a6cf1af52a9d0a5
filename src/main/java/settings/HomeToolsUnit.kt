/*
 * Describes one home tool tile, whose background may be absent.
 */
package settings

import pdf.pdfreader.viewer.editor.free.ui.data.HomeToolsType

data class HomeToolsUnit(
    val icon: Int,
    val title: String,
    val type: HomeToolsType,
    val background: Int?
)
