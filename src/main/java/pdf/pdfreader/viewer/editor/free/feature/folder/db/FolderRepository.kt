package pdf.pdfreader.viewer.editor.free.feature.folder.db

import androidx.room.Room
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** The folder rows, through the one shared folder database. */
object FolderRepository {

    val database: FolderDataBase by lazy {
        Room.databaseBuilder(
            ReaderPdfApplication.getAppContext(),
            FolderDataBase::class.java,
            FolderDataBase.DATABASE_NAME
        ).build()
    }

    val folderDao: FolderDao
        get() = database.folderDao()

    fun getAllFolders(): List<FolderEntity> = folderDao.getAll()

    fun getFolderByPath(path: String?): FolderEntity? = folderDao.findByPath(path)

    /** Stores a new folder row; its id. */
    fun insertFolder(folder: FolderEntity): Long = folderDao.insert(folder)

    /** Stores the folder's row, new or changed. */
    fun saveFolder(folder: FolderEntity): Long = folderDao.upsert(folder)

    fun saveFolders(folders: List<FolderEntity>): List<Long> = folderDao.upsertAll(folders)

    fun updateFolder(folder: FolderEntity): Int = folderDao.update(folder)

    fun updateFolders(folders: List<FolderEntity>): Int = folderDao.updateAll(folders)
}
