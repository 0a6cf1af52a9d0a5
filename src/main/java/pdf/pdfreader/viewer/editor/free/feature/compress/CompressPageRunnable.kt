/*
 * Rebuilds or refreshes the compress screen held by a CompressPdfActivity, depending on mode. In
 * mode 0 it reveals the host activity's shimmer container and, when a file path is set, starts
 * ShowPageTask on the IO dispatcher. It then redraws whatever matches the fragment's current state
 * field (preview, result dialog, completed progress view, loading or failure), resetting the page
 * when the data that state needs is missing. Finally it attaches a PageObserver to the
 * application's loading LiveData. In any other mode it only asks the bottom views to recheck their
 * pending state, and only while the fragment is compressing.
 */
package pdf.pdfreader.viewer.editor.free.feature.compress

import android.view.View
import app.binding.CompressCompletedBinding
import app.binding.CompressResultBinding
import app.binding.ConvertViewHolder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditSearchActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

class CompressPageRunnable(
    val fragment: CompressPdfActivity,
    val mode: Int,
) : Runnable {
    override fun run() {
        // Only 0 triggers the full rebuild; every other value falls to the lighter pending-state
        // refresh below.
        if (mode == 0) {
            // Each listed host type is looked up by the same shimmer_container id. A host of any
            // other type, or a null activity, matches no branch, so viewById stays null and no
            // shimmer is shown.
            var viewById: Any? = null
            val activity = fragment.activity
            if (activity is ReaderHomeActivity) {
                viewById = activity.findViewById<View?>(pdf.pdfreader.viewer.editor.free.R.id.shimmer_container)
            } else if (activity is ReaderPreviewActivity) {
                viewById = activity.findViewById<View?>(pdf.pdfreader.viewer.editor.free.R.id.shimmer_container)
            } else if (activity is RecentAddedActivity) {
                viewById = activity.findViewById<View?>(pdf.pdfreader.viewer.editor.free.R.id.shimmer_container)
            } else if (activity is ReaderEditSearchActivity) {
                viewById = activity.findViewById<View?>(pdf.pdfreader.viewer.editor.free.R.id.shimmer_container)
            } else if (activity is ReaderOldSearchActivity) {
                viewById = activity.findViewById<View?>(pdf.pdfreader.viewer.editor.free.R.id.shimmer_container)
            } else if (activity is ReaderSearchActivity) {
                viewById = activity.findViewById<View?>(pdf.pdfreader.viewer.editor.free.R.id.shimmer_container)
            } else if (activity is ReaderCompressPreviewActivity) {
                viewById = activity.findViewById<View?>(pdf.pdfreader.viewer.editor.free.R.id.shimmer_container)
            }
            // The type check also skips a null result from findViewById.
            if (viewById is View) {
                viewById.setVisibility(android.view.View.VISIBLE)
            }
            // With no context nothing below is rebuilt, but the loading observer at the end is
            // still attached.
            val context = fragment.context
            if (context != null) {
                val entity = fragment.previewEntity
                // Without a preview entity no state can be drawn, so the page goes back to its
                // reset layout.
                if (entity == null) {
                    fragment.resetPage()
                } else {
                    val path = fragment.filePath
                    // Rendering is skipped for a null or empty path. The launch does not block:
                    // the state branches below run at once, without waiting for ShowPageTask. The
                    // job belongs to the fragment's lifecycleScope, so it is cancelled when that
                    // lifecycle is destroyed.
                    if (path != null && path.length != 0) {
                        fragment.lifecycleScope.launch(Dispatchers.IO) { ShowPageTask(context, entity, fragment).run() }
                    }
                    // States are fragment fields compared with == in this order, so the first
                    // matching branch wins. A value matching none of them only shows the preview.
                    val state = fragment.state
                    val stateShow = fragment.stateShow
                    if (state == stateShow) {
                        fragment.showPreview(entity, false)
                    } else if (state == fragment.statePending) {
                        fragment.state = stateShow
                        fragment.showPreview(entity, false)
                    } else if (state == fragment.stateResult) {
                        // The result dialog needs both resultEntity and bottomDialog, and a
                        // missing one resets the page. If the dialog exists but its binding is
                        // null, nothing is redrawn and no reset happens.
                        val resultEntity = fragment.resultEntity
                        if (resultEntity != null) {
                            fragment.showResultPage(resultEntity, entity, fragment.compressType())
                            val bottomDialog = fragment.bottomDialog
                            if (bottomDialog != null) {
                                val clickFeedback: Boolean = fragment.clickFeedbackEnabled
                                val binding = bottomDialog.binding as CompressResultBinding?
                                if (binding != null) {
                                    // Click feedback is reapplied from the fragment's flag,
                                    // because the dialog's bottom view is rebound here.
                                    binding.bottomView.setClickFeedback(clickFeedback)
                                }
                            } else {
                                fragment.resetPage()
                            }
                        } else {
                            fragment.resetPage()
                        }
                    } else {
                        val stateWork = fragment.stateWork
                        val stateWorkDone = fragment.stateWorkDone
                        if (state == stateWork) {
                            // A work state that is pending moves on to work-done and draws the
                            // completed result the same way as the work-done branch. Otherwise it
                            // drops back to show and displays the preview.
                            if (fragment.isPending()) {
                                fragment.state = stateWorkDone
                                val resultEntity = fragment.resultEntity
                                if (resultEntity != null) {
                                    // completedBinding is read twice. The first read only makes
                                    // the progress view visible. Only the second read's null case
                                    // resets the page.
                                    val shownBinding = fragment.completedBinding as CompressCompletedBinding?
                                    if (shownBinding != null) {
                                        shownBinding.progressView.setVisibility(View.VISIBLE)
                                    }
                                    val completedBinding = fragment.completedBinding as CompressCompletedBinding?
                                    if (completedBinding != null) {
                                        completedBinding.progressView.showResult(resultEntity, entity, fragment.compressType())
                                    } else {
                                        fragment.resetPage()
                                    }
                                } else {
                                    fragment.resetPage()
                                }
                            } else {
                                fragment.state = stateShow
                                fragment.showPreview(entity, false)
                            }
                        } else if (state == stateWorkDone) {
                            val resultEntity = fragment.resultEntity
                            if (resultEntity != null) {
                                val shownBinding = fragment.completedBinding as CompressCompletedBinding?
                                if (shownBinding != null) {
                                    shownBinding.progressView.setVisibility(View.VISIBLE)
                                }
                                val completedBinding = fragment.completedBinding as CompressCompletedBinding?
                                if (completedBinding != null) {
                                    completedBinding.progressView.showResult(resultEntity, entity, fragment.compressType())
                                } else {
                                    fragment.resetPage()
                                }
                            } else {
                                fragment.resetPage()
                            }
                        } else if (state == fragment.stateLoading) {
                            // Loading, OOM, error and fail states redraw their screen without
                            // changing state.
                            fragment.showLoading()
                        } else if (state == fragment.stateOom) {
                            // A fresh OutOfMemoryError is built for showFailure; the error first
                            // thrown is not kept here.
                            fragment.showFailure(java.lang.OutOfMemoryError())
                        } else if (state == fragment.stateError) {
                            fragment.showFailure(java.lang.Exception(kotlin.collections.i_2.k("EmlcZXVuDW0EIBFvPyAZbzpn", "4EbMymE4")))
                        } else if (state == fragment.stateFail) {
                            fragment.showFailure(java.lang.Exception(kotlin.collections.i_2.k("LW4Gbjd3NiARciFvcg==", "tWDTbL0X")))
                        } else if (state == fragment.stateEmpty) {
                            // Empty is drawn like work-done but also calls showConvertedResult.
                            // Unlike work-done, a null completedBinding here does not reset the
                            // page.
                            val resultEntity = fragment.resultEntity
                            if (resultEntity != null) {
                                val shownBinding = fragment.completedBinding as CompressCompletedBinding?
                                if (shownBinding != null) {
                                    shownBinding.progressView.setVisibility(View.VISIBLE)
                                }
                                val completedBinding = fragment.completedBinding as CompressCompletedBinding?
                                if (completedBinding != null) {
                                    completedBinding.progressView.showResult(resultEntity, entity, fragment.compressType())
                                }
                                fragment.showConvertedResult(resultEntity, entity, fragment.compressType())
                            } else {
                                fragment.resetPage()
                            }
                        } else {
                            fragment.showPreview(entity, false)
                        }
                    }
                }
            }
            // The observer is bound to the fragment as lifecycle owner, so it stops receiving
            // updates when that lifecycle ends. Each mode-0 run creates and adds a new
            // PageObserver instance.
            ReaderPdfApplication.instance().loadingLiveData
                .observe(fragment, CompressPdfActivity.PageObserver(PageObserverFactory(fragment, 0)))
        } else {
            // Outside compression nothing is refreshed. While compressing, the dialog's bottom
            // view and the completed view's bottom view are each checked independently.
            if (fragment.isCompressing()) {
                val bottomDialog = fragment.bottomDialog
                if (bottomDialog != null) {
                    val contentBinding = bottomDialog.binding as CompressResultBinding?
                    if (contentBinding != null) {
                        val bottomView = contentBinding.bottomView
                        if (bottomView != null) {
                            bottomView.checkPendingState()
                        }
                    }
                }
                val completedBinding = fragment.completedBinding as CompressCompletedBinding?
                if (completedBinding != null) {
                    val progressView = completedBinding.progressView
                    // A hidden progress view is skipped, so only an on-screen completed result
                    // rechecks its pending state.
                    if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
                        val convertHolder = progressView.convertHolder as ConvertViewHolder?
                        if (convertHolder != null) {
                            val bottomView = convertHolder.bottomView
                            if (bottomView != null) {
                                bottomView.checkPendingState()
                            }
                        }
                    }
                }
            }
            return
        }
    }
}
