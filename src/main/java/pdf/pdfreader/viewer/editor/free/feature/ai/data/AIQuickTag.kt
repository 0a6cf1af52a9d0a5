/*
 * Serializable quick tag holding an icon id, tag text and flags; des defaults to tag.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.data

import java.io.Serializable

data class AIQuickTag(
    val icon: Int,
    val tag:String,
    val hType : Int = 0,
    val isTranslate:Boolean = false,
    val des:String? = tag,
    val event:String? = null
):Serializable
