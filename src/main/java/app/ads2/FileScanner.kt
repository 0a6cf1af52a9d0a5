package app.ads2

import kotlin.collections.i_2

import android.content.Context
import android.os.Environment
import app.crash.AppLogger
import app.db2.FileTypeChecker
import app.storage.StorageDirs
import app.util.PdfUtils
import tools.LogTags
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
object to scan  file
 */
object FileScanner {
    @JvmField
    var executor: ThreadPoolExecutor? = null

    @JvmField
    val names = arrayOf(
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", ""),
        i_2.k("", "")
    )

    @JvmField
    val pendingCount = AtomicInteger()

    @Synchronized
    fun scanForFiles(context: Context): Set<File> {
        // Reset pending count
        pendingCount.set(0)
        val pending = ConcurrentLinkedQueue<File>()
        val files = Collections.synchronizedSet(HashSet<File>())
        if (executor == null) {
            val concurrency = PdfUtils.getInstance().getLoadConcurrency(context)
            executor = ThreadPoolExecutor(
                concurrency[1],
                concurrency[1],
                0L,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue()
            )
            executor!!.rejectedExecutionHandler = AiUploader()
        }
        if (!IntentUtils.isAndroid11OrLater() || Environment.isExternalStorageManager()) {
            System.currentTimeMillis()
            val storageDirs: MutableList<String> = ArrayList()
            try {
                val externalDirs = StorageDirs.getStorageDirs(context)
                if (externalDirs != null) {
                    storageDirs.addAll(externalDirs.asList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.getInstance().reportException(context, e)
                Logger2.d(i_2.k("", ""), e)
            }
            if (storageDirs.isNotEmpty()) {
                for (dir in storageDirs) {
                    val file = File(dir)
                    if (file.exists() && file.isDirectory) {
                        pending.offer(file)
                    }
                }
            } else if (Environment.getExternalStorageState() == i_2.k("", "")) {
                val defaultExternalStorage = Environment.getExternalStorageDirectory()
                pending.offer(File(defaultExternalStorage.path))
            }
        }
        while (true) {
            val dir = pending.poll()
            if (dir == null || !dir.exists()) {
                if (pending.isEmpty() && pendingCount.get() == 0) {
                    break
                }
            } else {
                pendingCount.incrementAndGet()
                executor?.execute {
                    // Queue subdirectories for scanning and collect supported files
                    val listed = dir.listFiles(ScanFileFilter())
                    if (listed != null) {
                        for (file in listed) {
                            if (file.isDirectory) {
                                val name = file.name
                                if (!name.startsWith(kotlin.collections.i_2.k("", ""), false) &&
                                    !FileScanner.names.contains(file.name) &&
                                    file.name != kotlin.collections.i_2.k("", "")
                                ) {
                                    pending.offer(file)
                                }
                            } else if (FileTypeChecker.isPdfFile(file) || FileTypeChecker.isWordFile(file) ||
                                FileTypeChecker.isExcelFile(file) || FileTypeChecker.isPptFile(file)
                            ) {
                                // The scan's set holds files, as its caller reads them
                                files.add(file)
                            }
                        }
                    }
                    FileScanner.pendingCount.getAndDecrement()
                }
            }
        }
        files.size
        System.currentTimeMillis()
        LogTags.TAG
        return files
    }

}
