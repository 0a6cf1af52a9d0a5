/*
 * Handles a file shortcut: it reads a file path from the intent and opens that file's preview,
 * falling back to ReaderHomeActivity otherwise. The checks run in order: empty path, missing
 * storage permission, missing file, then a failing preview launch.
 */
package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity

import app.ads2.FileOpenLauncher
import app.ads2.ToastHelper

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import java.io.File

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class ShortcutProxyActivity : Activity() {

    /**
     * Opens home together with a file-not-found toast. It is used for the empty-path, missing-file
     * and failed-launch cases, but not for missing permission.
     */
    private fun openHomeWithToast() {
        val intent = Intent(this, ReaderHomeActivity::class.java).apply {
            putExtra(i_2.k("", ""), true)
        }
        startActivity(intent)
        ToastHelper.showToastAtOffset(this, getString(R.string.file_not_found_animation), true, null, -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filePath = intent.getStringExtra(i_2.k("", ""))
        if (filePath.isNullOrEmpty()) {
            openHomeWithToast()
            return
        }
        // Without storage permission, home is opened with an extra instead of the toast, and this
        // activity finishes.
        if (!ContextExtensions.hasStoragePermission(this)) {
            Intent(this, ReaderHomeActivity::class.java).apply {
                putExtra(i_2.k("", ""), i_2.k("", ""))
                startActivity(this)
            }
            finish()
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            openHomeWithToast()
            return
        }
        // Any exception from building the entity or launching the preview falls back to home with
        // the toast.
        runCatching {
            val pdfFile = PdfPreviewEntity(File(filePath))
            FileOpenLauncher.openPreview(this, pdfFile.path, pdfFile, "", i_2.k("", ""), ToolsRouteParm(i_2.k("", "")))
        }.onFailure {
            openHomeWithToast()
        }
    }
}
