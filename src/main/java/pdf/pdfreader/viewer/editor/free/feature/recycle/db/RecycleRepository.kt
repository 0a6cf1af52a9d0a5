package pdf.pdfreader.viewer.editor.free.feature.recycle.db

import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem

/** The recycle bin's rows, through the one shared database. */
object RecycleRepository {

    val database: RecycleBinDataBase by lazy {
        Room.databaseBuilder(
            ReaderPdfApplication.getAppContext(),
            RecycleBinDataBase::class.java,
            RecycleBinDataBase.DATABASE_NAME
        ).build()
    }

    /** Stores a new row and gives the item its id. */
    fun add(item: RecycleBinItem): Long {
        item.id = database.recycleDao().insert(item)
        return item.id
    }

    fun update(item: RecycleBinItem) = database.recycleDao().update(item)

    fun remove(item: RecycleBinItem) = database.recycleDao().delete(item)

    fun findByPath(path: String?): RecycleBinItem? = database.recycleDao().findByPath(path)

    /** Every row deleted before [time]; with Long.MAX_VALUE, the whole bin. */
    fun deletedBefore(time: Long): List<RecycleBinItem> = database.recycleDao().findAllByTimestamp(time)

    fun getAll(): List<RecycleBinItem> = deletedBefore(Long.MAX_VALUE)

    /** The whole bin, read off the main thread; empty when it can't be read. */
    suspend fun loadAll(): List<RecycleBinItem> = withContext(Dispatchers.IO) {
        try {
            getAll()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    fun search(text: String): List<RecycleBinItem> = database.recycleDao().findAllByName(text)

    /** The files kept under a folder of the bin. */
    fun listItems(binPath: String?): List<RecycleBinItem> =
        database.recycleDao().findAllByPath(binPath).filter { !it.isDirectory }

    /** The folders kept under a folder of the bin. */
    fun listItemsInFolder(binPath: String?): List<RecycleBinItem> =
        database.recycleDao().findAllByPath(binPath).filter { it.isDirectory }
}
