package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import java.io.Serializable
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType

/** Where an AI paywall goes once it closes: the screen class and the arguments that screen is started with. */
class AIJumpTarget(
    val target: Class<*>,
    val aiChooseFileParams: AIChooseFileParams? = null,
    val chatPageParams: ChatPageParams? = null,
) : Serializable

/** The arguments of the file picker that an AI tool opens. */
class AIChooseFileParams(
    val toolsType: ToolsType,
    val aiType: Int,
    val pageFrom: String?,
    val aiQuickTag: AIQuickTag?,
) : Serializable

/** The arguments of the AI chat screen. */
class ChatPageParams(
    val aiQuickTag: AIQuickTag?,
    val filePaths: ArrayList<PdfPreviewEntity>,
    val fromSource: Int,
    val pageFrom: String?,
) : Serializable
