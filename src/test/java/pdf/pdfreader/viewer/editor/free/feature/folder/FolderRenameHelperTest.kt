package pdf.pdfreader.viewer.editor.free.feature.folder

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.FolderRenameHelper

/** Renaming a folder from its menu, as the home screen's folder action runs it. */
@RunWith(RobolectricTestRunner::class)
class FolderRenameHelperTest {
    @get:Rule
    val storage = TemporaryFolder()

    private fun folder(dir: File) = FolderEntity().apply {
        folderPath = dir.absolutePath
        folderName = dir.name
        parentPath = dir.parent
    }

    /** Runs the rename as FolderActionListener does and gives the result its callback gets. */
    private fun rename(entity: FolderEntity, name: String): Boolean {
        val done = CountDownLatch(1)
        var result: Boolean? = null
        FolderRenameHelper.renameFolderForJava(entity, name) { result = it; done.countDown() }
        assertTrue("no result", done.await(10, TimeUnit.SECONDS))
        // The job ends right after the callback, and a rename asked while it runs is dropped:
        // wait (in real time) until it has ended.
        val job = FolderRenameHelper::class.java.getDeclaredField("renameJob").apply { isAccessible = true }
        for (i in 0 until 200) if ((job.get(null) as Job?)?.isActive == true) Thread.sleep(50) else break
        return result!!
    }

    @Test
    fun renamesTheFolderOnDiskAndInItsEntry() {
        val dir = storage.newFolder("Invoices")
        File(dir, "march.pdf").writeText("%PDF-1.4")
        val entity = folder(dir)

        assertTrue(rename(entity, "Bills"))

        val renamed = File(dir.parentFile, "Bills")
        assertFalse(dir.exists())
        assertTrue(File(renamed, "march.pdf").isFile)
        assertEquals(renamed.absolutePath, entity.folderPath)
        assertEquals(renamed.absolutePath, entity.filePath)
    }

    @Test
    fun refusesAMissingFolderAndATakenName() {
        val gone = folder(File(storage.root, "Gone"))
        assertFalse(rename(gone, "Other"))
        assertEquals(File(storage.root, "Gone").absolutePath, gone.folderPath)

        val dir = storage.newFolder("Work")
        File(storage.newFolder("Home"), "a.pdf").writeText("%PDF-1.4")
        val entity = folder(dir)
        assertFalse(rename(entity, "Home"))
        assertTrue(dir.isDirectory)
        assertTrue(File(storage.root, "Home/a.pdf").isFile)
        assertEquals(dir.absolutePath, entity.folderPath)
    }
}
