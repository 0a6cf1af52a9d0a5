package pdf.pdfreader.viewer.editor.free.feature.ai.data

import app.actions.ChatSession
import java.io.File

/** The files a chat session asks about (ChatSession.fileInfos), as the send and upload paths read them. */
object AIChatSessionFiles {

    @JvmStatic
    fun getFiles(session: ChatSession): List<AIFileInfo>? = session.fileInfos

    @JvmStatic
    fun fromChatSession(session: ChatSession): List<AIFileInfo>? = getFiles(session)

    /** Brings each file's recorded size up to date with the file on disk. */
    @JvmStatic
    fun updateRecord(session: ChatSession) {
        session.fileInfos?.forEach { info ->
            val path = info.filePath ?: return@forEach
            val length = File(path).length()
            if (length > 0) info.fileSize = length
        }
    }
}
