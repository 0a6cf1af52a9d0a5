package app.data

import android.content.Context
import androidx.room.Room
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.translate.db.TranslateDataBase
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import java.util.concurrent.ThreadPoolExecutor
import kotlin.collections.i_2

object TranslateDbHolder {
    @JvmField
    val translateDb: TranslateDataBase

    @JvmField
    val scope: ExecutorCoroutineDispatcher

    init {
        val db: TranslateDataBase
        val ctx: Context = ReaderPdfApplication.appContext()
        if (TranslateDataBase.instance == null) {
            db = Room.databaseBuilder(
                ctx.applicationContext,
                TranslateDataBase::class.java,
                TranslateDataBase.DATABASE_NAME
            ).fallbackToDestructiveMigration(true).build()
            TranslateDataBase.instance = db
        }
        translateDb = TranslateDataBase.instance!!
        val executor: ThreadPoolExecutor = AppExecutors.getInstance().executor
        i_2.k("", "")
        scope = executor.asCoroutineDispatcher()
    }
}
