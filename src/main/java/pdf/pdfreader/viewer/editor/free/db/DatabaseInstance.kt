package pdf.pdfreader.viewer.editor.free.db

import androidx.room.Room
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * The reader's one document database, reached without a context: the instance that
 * [ReaderAppDataBase.instance] shares (PdfPreviewCache builds the same on first use).
 */
object DatabaseInstance {
    @JvmStatic
    fun database(): ReaderAppDataBase {
        ReaderAppDataBase.instance?.let { return it }
        synchronized(this) {
            if (ReaderAppDataBase.instance == null) {
                ReaderAppDataBase.instance = Room.databaseBuilder(
                    ReaderPdfApplication.getAppContext().applicationContext,
                    ReaderAppDataBase::class.java, ReaderAppDataBase.DATABASE_NAME
                ).build()
            }
            return ReaderAppDataBase.instance
        }
    }
}
