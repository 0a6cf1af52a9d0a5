package signdb

import androidx.room.Room
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathDataBase

/**
 * Holds the sign-path database (EventHandler's kind 16, moved out of EventHandler, whose other
 * kinds reach SDK internals): one instance, reached through [getInstance].
 */
class SignDbManager {
    @JvmField
    val database: Any? = openDatabase()

    companion object {
        @JvmField
        var sDatabaseInstance: SignDbManager? = null

        @JvmStatic
        fun getInstance(): SignDbManager {
            // Creates one instance on first use, whose database is the sign-path database.
            if (sDatabaseInstance == null) {
                sDatabaseInstance = SignDbManager()
            }
            return sDatabaseInstance!!
        }

        private fun openDatabase(): Any? {
            val context = ReaderPdfApplication.getAppContext()
            // Reuses SignPathDataBase.instance when set. Otherwise it builds one with the
            // application context and stores it, so later calls share a single database.
            var db = SignPathDataBase.instance
            if (db == null) {
                db = Room.databaseBuilder(
                    context.applicationContext,
                    SignPathDataBase::class.java,
                    SignPathDataBase.DATABASE_NAME
                ).build()
                SignPathDataBase.instance = db
            }
            return db
        }
    }
}
