/*
 * Checks passwords already supplied for a set of PDF entities, then picks a path. When every
 * entity ends up with a working password, the files go straight to ReaderDecryptAndCopyExecutor,
 * which reports through ExecutorDecryptCallback and this class's progress dialog. Otherwise the
 * whole job goes to a PasswordPresenter, which prompts the user for the missing passwords. Opened
 * documents are kept in coreCache, and the per-entity outcomes collect in unlockedContainers.
 */
package app.telnonix

import android.content.Context
import app.handlers.checkContextParameter
import kotlin.collections.i_2
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderDecryptAndCopyExecutor
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import app.ui.ProgressDialog2

class PasswordChecker(
    val context: Context,
    val containers: ArrayList<PdfPreviewEntity>,
    val resultHandler: PasswordPresenter.ResultHandler
) {

    init {
        checkContextParameter(
            extraHash1 = "",
            extraHash2 = "",
            context = context,
            extraHash3 = "",
            extraHash4 = ""
        )

        i_2.k("", "")
    }

    /**
     * The dialog's progress label reads done over total; for example, 3 of 10 files shows "3/10".
     */
    val dialog: ProgressDialog2 = ProgressDialog2(context) { done, total -> "$done/$total" }

    /**
     * Keyed by file path, so a document is opened only once, however many times its password is
     * tried.
     */
    val coreCache: HashMap<String, ReaderPDFCore> = HashMap()
    val unlockedContainers: ArrayList<DecryptContainer> = ArrayList()

    fun checkPasswords(passwordList: ArrayList<DecryptContainer>) {
        val input = containers
        if (input.isEmpty()) return

        for (entity in input) {
            // A supplied password is matched to an entity by entity id; if two entries share an
            // id, the first one wins.
            val providedPassword = passwordList.firstOrNull { it.pdfPreviewEntity.id == entity.id }

            if (providedPassword != null) {
                try {
                    val path = entity.path
                    val pass = providedPassword.password

                    val core = coreCache[path]
                    // The password is kept only if the document accepts it. A rejected password,
                    // or any exception while opening or checking, records the entity with no
                    // password.
                    val isValidPassword = if (core != null) {
                        core.authenticatePassword(pass)
                    } else {
                        val newCore = ReaderPDFCore(context, path)
                        coreCache[path] = newCore
                        newCore.authenticatePassword(pass)
                    }

                    if (isValidPassword) {
                        unlockedContainers.add(DecryptContainer(entity, providedPassword.password))
                    } else {
                        unlockedContainers.add(DecryptContainer(entity))
                    }

                } catch (e: Exception) {
                    unlockedContainers.add(DecryptContainer(entity))
                }
            } else {
                unlockedContainers.add(DecryptContainer(entity))
            }
        }

        val callback = ExecutorDecryptCallback(this)
        val executor = ReaderDecryptAndCopyExecutor(context, callback)

        // The presence of any container with an empty password decides the path: none means
        // decrypt now, any means ask the user.
        val containerNeedingPassword = unlockedContainers.find { it.password.isEmpty() }

        if (containerNeedingPassword == null) {
            executor.decryptAndCopy(unlockedContainers)
        } else {
            // The presenter gets the original entities and password list and repeats the checks
            // itself, so the results in unlockedContainers are not passed on.
            PasswordPresenter(context, containers, resultHandler).checkPasswords(passwordList)
        }
        AppExecutors.getInstance().workerExecutor.execute { }
    }
}
