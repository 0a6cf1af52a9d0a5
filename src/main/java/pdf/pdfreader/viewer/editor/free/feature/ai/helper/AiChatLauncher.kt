package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import android.app.Activity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity

/**
 * Opens the AI chat on the given files (the office reader's "ask AI" entries). [infoType] is the
 * robot info state of the entry (600..603, as AIChatRobotInfoView shows them), [prompt] its
 * question and [fromHistory] whether it reopens a saved chat; the chat screen takes the quick tag,
 * the files, the request code and the source, and reads none of the other three yet.
 */
object AiChatLauncher {
    @JvmStatic
    fun launch(
        activity: Activity,
        files: ArrayList<PdfPreviewEntity>,
        quickTag: AIQuickTag?,
        requestCode: Int,
        infoType: Int,
        prompt: String,
        from: String,
        fromHistory: Boolean,
    ) {
        AIChatActivity.start(activity, quickTag, files, requestCode, from)
    }
}
