/*
 * Serializable route parameters holding where the route started and an optional save folder.
 * pathConvertParent sets targetSaveDir from a folder path. checkGetFileTargetSaveDir returns it
 * only when FontKeys.isDefaultFont accepts rootFrom, and null otherwise.
 */
package pdf.pdfreader.viewer.editor.free.route

import java.io.Serializable
import app.font.keys.FontKeys
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isFolderPath
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.parentFolderOf

class ToolsRouteParm(
    val rootFrom: String, // 路由跳转 - 从哪里发起  act 内的参数
) : Serializable {
    // 额外参数
    var targetSaveDir: String? = null // 文件最终从总目录到子目录 的子目录路径
    var extra: Any? = null

    fun checkGetFileTargetSaveDir(): String? {
        if (FontKeys.isDefaultFont(rootFrom)) {
            return targetSaveDir
        }
        return null
    }

    fun pathConvertParent(path: String) {
        if (isFolderPath(path)) {
            targetSaveDir = parentFolderOf(path)
        }
    }


}
