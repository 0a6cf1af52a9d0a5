/*
 * Moves one file from a folder into the recycle bin and tallies the outcome in shared state. A set
 * DeleteFileHelper running flag records a failure. Files matching the path test are deleted
 * outright. Every other file gets a RecycleBinItem describing its original and rebased paths, and
 * that item is handed to DeleteFileHelper.deleteItem. The RecycleState that call returns is folded
 * into the shared result: a success raises movedCount, and recognised error messages mark the
 * helper finished and end the call with a failure.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.helper

import android.content.Context
import files.FileUtils
import app.util.TextJoiner
import java.io.File
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils

class MoveToRecycleCallback(
    val cancelledFlag: Ref.BooleanRef,
    val result: RecycleState,
    val context: Context,
    val folderEntity: RecycleBinItem,
    val basePath: String,
    val movedCount: Ref.IntRef
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val file = p1 as File
        when {
            DeleteFileHelper.running.get() -> {
                DeleteFileHelper.finished = true
                cancelledFlag.element = false
                result.succeeded = false
                result.error = Exception(i_2.k("", ""))
            }

            // Matching files are deleted directly and get no recycle-bin record and no count.
            file.absolutePath.startsWith(
                TextJoiner.join("", "", file.absolutePath, "", ""),
                true
            ) -> {
                PdfFileHelper.deleteFile(context, file)
            }

            else -> {
                // Replaces every occurrence of folderEntity.path with basePath; the parent of the
                // rebased path is the folder passed to deleteItem.
                val newPath = file.absolutePath.replace(
                    folderEntity.path,
                    basePath
                )
                val recycleBinItem = RecycleBinItem().apply {
                    relativePath = newPath
                    name = FileUtils.getFileName(file)
                    path = file.absolutePath
                    originalName = FileUtils.getFileName(file)
                    // The extension is filled only when the bare name contains the string tested
                    // below; otherwise it stays empty.
                    extension = PathUtils.getNameFromPath(file.absolutePath ?: "").let {
                        if (it.contains(i_2.k("", "")))
                            PathUtils.getExtension(it) else ""
                    }
                    size = file.length()
                    typeLabel = PdfFileHelper.getFileTypeLabel(file)
                    recyclePath = ""
                }
                // This local result shadows the field, which is why the shared state is reached as
                // this.result below.
                val result = DeleteFileHelper.deleteItem(
                    context,
                    recycleBinItem,
                    PathUtils.getParentPath(newPath)
                )
                when {
                    result.succeeded -> {
                        movedCount.element++
                    }

                    else -> {
                        // A running flag from deleteItem is passed up to the shared result;
                        // otherwise the shared cancelledFlag is cleared.
                        if (result.running) {
                            this.result.running = true
                        } else {
                            cancelledFlag.element = false
                        }
                        when {
                            // Each failure branch marks the helper finished and returns early. An
                            // error whose message matches neither check only updates the flags
                            // above, and the call ends without marking the shared result failed.
                            result.error?.message == i_2.k("", "") -> {
                                DeleteFileHelper.finished = true
                                this.result.succeeded = false
                                when {
                                    // retries is 1 if this failure happened before any file was
                                    // moved, and 2 if some already were.
                                    movedCount.element == 0 -> {
                                        this.result.retries = 1
                                    }

                                    else -> {
                                        this.result.retries = 2
                                    }
                                }
                                this.result.error = result.error
                                return@invoke
                            }

                            result.error?.message == i_2.k("", "") -> {
                                DeleteFileHelper.finished = true
                                this.result.succeeded = false
                                this.result.error = result.error
                                return@invoke
                            }
                        }
                    }
                }
            }

        }
    }
}
