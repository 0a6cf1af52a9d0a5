package app.actions

import androidx.room.Room
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIDataBase

/** The AI chat's one Room database (AIDataBase), opened when first asked for. */
object AiDatabaseHolder {
    @JvmField
    val database: AIDataBase = Room.databaseBuilder(
        ReaderPdfApplication.getAppContext(),
        AIDataBase::class.java,
        AIDataBase.DATABASE_NAME
    ).build()

    /** The same database under the name other callers use. */
    @JvmStatic
    val instance: AIDataBase
        get() = database
}
