package pdf.pdfreader.viewer.editor.free.bean

import java.io.Serializable

/** What a screen asks its host to do: the action and what it acts on (a path, an AI type...). */
data class InteractionRequest @JvmOverloads constructor(
    val action: String,
    val data: Any? = null,
) : Serializable
