package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import java.util.UUID

/** Short random tags that keep the names of uploaded files apart. */
object UniqueTagHelper {
    fun generate(): String = UUID.randomUUID().toString().replace("-", "").take(8)
}
