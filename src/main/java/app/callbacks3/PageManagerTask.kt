/*
 * Runs one of three deferred jobs, with selector deciding how target is cast and what argument
 * means. Selector 0 saves the page manager's open document when it has changes and enough free
 * space, recounts its pages and posts a SaveDocumentTask with the result. Selector 1 passes target
 * and argument to v6_2.a. Any other value refreshes a ToolsSearchFragment's list and sends
 * interaction 280 when argument equals NativeSoLoaderHelper.e and the fragment is visible.
 */
package app.callbacks3

import app.ads2.CpuUsageMonitor
import tools.LogTags
import android.text.TextUtils
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import com.inmobi.media.v6_2
import java.io.File
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.ToolsSearchFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import app.callback.ReaderUtils

class PageManagerTask(
    val target: Any,
    val argument: Int,
    val selector: Int
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> {
                val activity = target as PDFPageManagerActivity
                val b = argument
                with(PDFPageManagerActivity.Companion) {
                    // pageFlowHelper is created only on the first run and reused after that.
                    if (activity.pageFlowHelper == null) {
                        activity.pageFlowHelper = CpuUsageMonitor()
                    }

                    // The count lives in an IntRef so the same holder, updated after a save, is
                    // handed to SaveDocumentTask. It stays 0 when pdfCore is null.
                    val pageCount = Ref.IntRef()
                    pageCount.element = activity.pdfCore?.countPages() ?: 0

                    val core = activity.pdfCore

                    // Stays true unless the changed file needs more free space than is available
                    var hasSpace = true
                    var saved = false
                    if (core != null) {
                        val hasChanges = core.hasChanges()
                        val tag = LogTags.tag
                        if (hasChanges) {
                            if (!TextUtils.isEmpty(activity.filePath)) {
                                val file = File(activity.filePath)
                                if (file.exists()) {
                                    // The check requires 2.2 times the file's size in free space.
                                    // For example, a 10 MB file needs at least 22 MB free, or the
                                    // save is skipped. An empty path or a missing file skips the
                                    // check, so hasSpace stays true.
                                    val requiredSpace = file.length() * 2 * 1.1
                                    if (CpuUsageMonitor.freeSpace().toFloat() < requiredSpace) {
                                        hasSpace = false
                                    }
                                }
                            }

                            if (hasSpace) {
                                if (activity.pdfItem == null) {
                                    activity.previewEntity?.let { it ->
                                        activity.pdfItem = ReaderUtils.toPdfItem(it)
                                    }
                                }

                                // The garbage save option is set, and previewEntity's path is
                                // registered with PathFilter, before save runs. saved stays false
                                // if pdfCore is null at this point.
                                saved = activity.pdfCore?.run {
                                    setDocSaveOptionsGarbage(true)
                                    activity.previewEntity?.let {
                                        pdf.pdfreader.viewer.editor.free.observer.PathFilter.addPath(it.getPath())
                                    }
                                    activity.pdfCore?.save() ?: false
                                } ?: false

                                // Argument 5 counts pages on a fresh ReaderPDFCore opened from
                                // filePath and does not reload. Any other value reloads the
                                // document, passing true only when argument is 2, and recounts
                                // from the reloaded core.
                                if (b != 5) {
                                    activity.loadDocument( b == 2 )

                                    pageCount.element = activity.pdfCore?.countPages() ?: 0
                                } else {
                                    pageCount.element = ReaderPDFCore(activity, activity.filePath).countPages()
                                }
                            }
                        }
                    }

                    // The flag is set on every selector-0 run, even when there were no changes or
                    // the save was skipped.
                    activity.saveAttempted = true

                    // This is true only when a save actually ran and returned true. A document
                    // without changes gives false.
                    val z1 = hasSpace && saved

                    activity.handler.postDelayed(
                        SaveDocumentTask(activity, z1, b, pageCount),
                        remainingDelay(activity.startTime)
                    )
                }
            }
            1 -> {
                v6_2.a(
                    target as v6_2,
                    argument
                )
            }
            else -> {
                val fragment = target as ToolsSearchFragment
                fragment.getListAdapter().notifyDataSetChanged()
                // The list is refreshed on every run, whether or not the interaction is sent.
                val matches = NativeSoLoaderHelper.e == argument && fragment.isVisibleToUser
                if (matches) {

                    ToolsSearchFragment.sendInteraction(
                        fragment,
                        280, InteractionRequest(
                            kotlin.collections.i_2.k("HlIiTQdUF084Uw==", "D5xr0oaM")
                        )
                    )

                }
            }
        }
    }
}
