package pdf.pdfreader.viewer.editor.free.service

import android.content.Context
import androidx.work.WorkManager
import java.util.UUID

/** The recall notification's scheduled work (RecallWork). */
object LanguageRecallUtils {
    /** Id of the scheduled recall work; cleared when it runs or is cancelled. */
    @JvmField
    var pendingId: UUID? = null

    /** Cancels the scheduled recall, if any. */
    fun cancelRecall(context: Context) {
        val id = pendingId ?: return
        pendingId = null
        WorkManager.getInstance(context).cancelWorkById(id)
    }
}
