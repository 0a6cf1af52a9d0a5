/*
 * Renames a folder on disk and then re-points the stored records that lived under it. run checks
 * that the source exists and the target is free, and registers both paths in ObservedPaths under
 * its lock. Only then does it rename, and after that it rewrites the folder entity and each known
 * PDF and subfolder whose path lies under the old one. Changed records are saved to the database
 * and the folder store first, and then pushed into FileRepository's in-memory state.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils

import G9.d_2
import database.PdfDatabase
import java.io.File
import java.util.Locale
import logging.Logger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository
import pdf.pdfreader.viewer.editor.free.observer.ObservedPaths
import strings.ResourceStrings

class RenameFolderCoroutine(
    private val folderEntity: FolderEntity,
    private val newFolderName: String
) {
    suspend fun run(): Boolean {
        val oldPath = folderEntity.folderPath
        // The new folder stays in the same parent and only the last segment changes: parent
        // /sdcard/Docs with name B gives /sdcard/Docs/B.
        val newFolderPath = File(folderEntity.parentPath, newFolderName).absolutePath

        val oldFolder = File(oldPath)
        val newFolder = File(newFolderPath)

        // Failures before the rename return false without touching any record or ObservedPaths.
        if (!oldFolder.exists() || !oldFolder.isDirectory) {
            Logger.error(ResourceStrings.decode("", ""), "renameFolder: old folder does not exist: $oldPath")
            return false
        }

        if (newFolder.exists()) {
           Logger.error(ResourceStrings.decode("", ""), "renameFolder: new folder already exists: $newFolderPath")
            return false
        }

        // Both paths are lowercased with Locale.ROOT so the entries do not depend on the device
        // locale, and they are added before renameTo so they are already present when the disk
        // change happens.
        synchronized(ObservedPaths.lock) {
            val pathsToAdd =
                listOf(oldFolder.path, newFolder.path)
                    .map { it.lowercase(Locale.ROOT) }
            if (pathsToAdd.isNotEmpty()) ObservedPaths.paths.addAll(pathsToAdd)
        }

        // renameTo reports failure by returning false rather than throwing, and the paths added
        // above stay in ObservedPaths in that case.
        val renamed = oldFolder.renameTo(newFolder)
        if (!renamed) {
            Logger.error(ResourceStrings.decode("", ""), ResourceStrings.decode("", ""))
            return false
        }

        val changedPdfs = mutableListOf<PdfPreviewEntity>()
        val changedFolders = mutableListOf<FolderEntity>()

        // Update this folder
        folderEntity.folderPath = newFolderPath
        folderEntity.folderName = newFolderName
        folderEntity.parentPath = newFolder.parent ?: ""
        folderEntity.lastModified = System.currentTimeMillis()
        changedFolders.add(folderEntity)

        // Get the paths for comparison
        val oldPathLower = normalizePath(oldPath)
        val newPathLower = normalizePath(newFolderPath)

        // Re-point PDFs and subfolders that lived under the old folder
        if (newFolder.exists() && newFolder.isDirectory) {
            FileRepository.getAllPdfs().forEach { ped ->
                val filePath = normalizePath(ped.path)
                // The '/' check at the prefix boundary keeps siblings that share a prefix out:
                // with old path /a/doc, /a/doc/x.pdf matches but /a/docs/x.pdf does not.
                if (filePath.startsWith(oldPathLower) && filePath.length > oldPathLower.length && filePath[oldPathLower.length] == '/') {
                    // Given that check, relativePath keeps its leading slash, so /a/doc/x.pdf
                    // renamed to /a/new yields /a/new/x.pdf.
                    val relativePath = filePath.substring(oldPathLower.length)
                    val correctedNewPath = if (relativePath.startsWith(ResourceStrings.decode("", "")))
                        "$newPathLower$relativePath"
                    else "$newPathLower/$relativePath"
                    val fileAtNewPath = File(correctedNewPath)
                    // A record is changed only if a file really exists at the computed path, and
                    // other records are left as they are.
                    if (fileAtNewPath.exists() && fileAtNewPath.isFile) {
                        ped.path = correctedNewPath
                        ped.name = d_2.J(fileAtNewPath)
                        ped.parentPath = fileAtNewPath.parent ?: ""
                        ped.isContainFolder = containFolderOf(correctedNewPath)
                        changedPdfs.add(ped)
                    }
                }
            }


            // toList takes a snapshot of the current folder list, so entries can be mutated while
            // it is walked.
            FileRepository.allFolders.value.toList().forEach { sub ->
                val subPath = normalizePath(sub.folderPath)

                if (subPath.startsWith(oldPathLower) && subPath.length > oldPathLower.length && subPath[oldPathLower.length] == '/') {
                    val relativePath = subPath.substring(oldPathLower.length)
                    val correctedNewPath = if (relativePath.startsWith(ResourceStrings.decode("", "")))
                        "$newPathLower$relativePath"
                    else
                        "$newPathLower/$relativePath"

                    val subFolderAtNewPath = File(correctedNewPath)
                    if (subFolderAtNewPath.exists() && subFolderAtNewPath.isDirectory) {
                        sub.folderPath = correctedNewPath
                        sub.folderName = subFolderAtNewPath.name
                        sub.parentPath = subFolderAtNewPath.parent ?: ""
                        changedFolders.add(sub)
                    }
                }
            }

        }

        // Records are persisted before FileRepository's in-memory state is updated, and each step
        // is skipped when its list is empty.
        if (changedPdfs.isNotEmpty()) {
            PdfDatabase.getInstance(ReaderPdfApplication.getInstance())
                .savePdfEntities(changedPdfs) // This includes updated path, name, parentPath, containFolder
        }
        if (changedFolders.isNotEmpty()) {
            FolderRepository.saveFolders(changedFolders)
        }
        if (changedPdfs.isNotEmpty()) {
            FileRepository.updatePdfEntities(changedPdfs, false)
        }
        if (changedFolders.isNotEmpty()) {
            FileRepository.updateFolderEntities(changedFolders, false)
        }
        // Returns true once the disk rename succeeds, even if no PDF or subfolder needed updating.
        return true
    }
}
