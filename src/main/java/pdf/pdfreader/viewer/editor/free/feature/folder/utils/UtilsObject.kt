/*
 * Has no members; its initializer makes one call on first access.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils

import kotlin.collections.i_2

object UtilsObject {

    init {
        i_2.k("", "")
    }
}
