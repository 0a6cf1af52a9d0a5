package app.data

import android.content.Context
import app.concurrent.AdRequestFactory
import kotlinx.coroutines.A_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.translate.db.TranslateDataBase
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import java.util.concurrent.ThreadPoolExecutor
import kotlin.collections.i_2

object TranslateDbHolder {
    @JvmField
    val translateDb: TranslateDataBase

    @JvmField
    val scope: A_2

    init {
        val db: TranslateDataBase
        val ctx: Context = ReaderPdfApplication.appContext()
        if (TranslateDataBase.instance == null) {
            db = androidx.room.j_2.a(
                ctx.applicationContext,
                TranslateDataBase::class.java,
                TranslateDataBase.DATABASE_NAME
            ).apply {
                p = false
                q = true
            }.b() as TranslateDataBase
            TranslateDataBase.instance = db
        }
        translateDb = TranslateDataBase.instance!!
        val executor: ThreadPoolExecutor = AppExecutors.getInstance().executor
        i_2.k("", "")
        scope = AdRequestFactory.createScope(executor)
    }
}
