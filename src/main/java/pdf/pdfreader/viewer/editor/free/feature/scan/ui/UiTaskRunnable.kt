/*
 * Runs one of many unrelated deferred UI tasks on a target object, and the id passed at
 * construction selects both the task and the type the target is cast to. Several tasks first check
 * that their activity or fragment is still alive before touching views. The tasks include placing
 * the ID card corner guides around the paper view, refreshing screens, routing after a PDF merge,
 * resetting split progress, dismissing a progress dialog, hiding a guide, scrolling a chat list to
 * its end, and clearing sliding or ad flags. Only the merge task reads folderFileId.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.ads4.AppOpenAdManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding.AiChatBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.act.TimeUpProgressRunnable
import pdf.pdfreader.viewer.editor.free.ui.widget.CreateFolderToolsGuideView
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import app.tools.ChatFragment

class UiTaskRunnable(
    private val target: Any,
    private val id: Int,
) : Runnable {
    override fun run() {
        var folderFileId: Long? = null
        when (id) {
            0 -> {
                val activity = target as IDCardScanConvertActivity
                if (activity.isActiveAndAlive()) {
                    // Both corner views become visible before their margins are set, and this also
                    // happens when the fallback margins below are used.
                    activity.binding.topCornerView.setVisibility(View.VISIBLE)
                    activity.binding.bottomCornerView.setVisibility(View.VISIBLE)

                    // A container that has not been laid out yet reports 0 here, which sends the
                    // code to the fixed-margin fallback.
                    val width = activity.binding.previewContainer.width
                    val height = activity.binding.previewContainer.height

                    val topGuide: Int
                    val rightGuide: Int
                    val leftGuide: Int
                    val bottomGuide: Int
                    // Align the corner views with the paper when its size is known
                    if (activity.binding.paperView.paperWidth > 0
                        && activity.binding.paperView.paperHeight > 0
                        && width > 0 && height > 0
                    ) {
                        // The margin is half the free space around the paper plus a dimension,
                        // computed in float and truncated by toInt. For example, a container
                        // height of 1000, a paper height of 800 and space_dimen_22 resolving to 44
                        // px give (1000 - 800) / 2 + 44 = 144. A difference of 201 gives 100.5 +
                        // 44 = 144.5, which truncates to 144.
                        topGuide =
                            ((height - activity.binding.paperView.paperHeight) / 2.0f +
                                activity.resources.getDimensionPixelSize(R.dimen.space_dimen_22)).toInt()
                        rightGuide =
                            ((width - activity.binding.paperView.paperWidth) / 2.0f +
                                activity.resources.getDimensionPixelSize(R.dimen.space_dimen_22)).toInt()
                        // The left and bottom guides add space_dimen_10 instead of space_dimen_22.
                        leftGuide =
                            ((width - activity.binding.paperView.paperWidth) / 2.0f +
                                activity.resources.getDimensionPixelSize(R.dimen.space_dimen_10)).toInt()
                        bottomGuide =
                            ((height - activity.binding.paperView.paperHeight) / 2.0f +
                                activity.resources.getDimensionPixelSize(R.dimen.space_dimen_10)).toInt()
                    } else {
                        // Without a positive paper and container size, the margins are plain
                        // dimension values: space_dimen_22 for top and right, and space_dimen_da
                        // for left and bottom.
                        topGuide = activity.resources
                            .getDimensionPixelSize(R.dimen.space_dimen_22)
                        rightGuide = activity.resources
                            .getDimensionPixelSize(R.dimen.space_dimen_22)
                        leftGuide = activity.resources
                            .getDimensionPixelSize(R.dimen.space_dimen_da)
                        bottomGuide = activity.resources
                            .getDimensionPixelSize(R.dimen.space_dimen_da)
                    }

                    val guideContainer = activity.binding.topCornerView

                    // The top corner view gets the top and start margins, and the bottom corner
                    // view gets the bottom and end margins. The value named rightGuide is written
                    // to marginStart and leftGuide to marginEnd.
                    guideContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = topGuide
                        marginStart = rightGuide
                    }

                    activity.binding.bottomCornerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = bottomGuide
                        marginEnd = leftGuide
                    }
                }
            }

            1 -> { //ImageAdjustActivity
                (target as ImageAdjustActivity).refreshPreview()
            }

            2 -> {//OfficeReaderActivity
                (target as OfficeReaderActivity).refreshLayout()
            }

            3 -> { //Word2PDFConvertActivity
                target as Word2PDFConvertActivity
            }

            4 -> {
                (target as ReaderMergeChooserActivity).finish()
            }

            5 -> {
                val activity = target as ReaderMergePdfActivity
                // After a merge, three exits are tried in order: open the result, go back to the
                // folder screen, or go home. The activity finishes in all three cases.
                if (activity.shouldOpenResult()) {
                    activity.openResult()
                } else if (activity.isFromFolder()) {
                    // folderFileId stays null when there is no selection list or the list is
                    // empty, and that null is passed to the folder screen.
                    val list = activity.selectedFiles
                    if (list != null) {
                        val entity = list.firstOrNull()
                        if (entity != null) {
                            folderFileId = entity.id
                        }
                    }
                    ReaderFolderActivity.start(activity, folderFileId)
                } else {
                    val intent = Intent(activity, ReaderHomeActivity::class.java)
                    intent.putExtra(
                        kotlin.collections.i_2.k("GmUfXxplFF9ebhNlXHRpZD5fBm8EaDluZw==", "WiqftcZt"),
                        true
                    )
                    intent.putExtra(kotlin.collections.i_2.k("P2VJXyVkCl8OcAByMXQQXyZlRnUOdA==", "xIjhmv8i"), true)
                    // When there is no first selected file, -1 is sent under this key instead of a
                    // file id.
                    val key = kotlin.collections.i_2.k("XWVKXwZlBl9ebhNlXHRpZD5fGGRm", "si63hqqI")
                    val list = activity.selectedFiles
                    val entity = if (list != null) list.firstOrNull() else null
                    val folderId: Long = if (entity != null) entity.id else -1L
                    intent.putExtra(key, folderId)
                    activity.startActivity(intent)
                }
                activity.finish()
            }

            6 -> {
                val activity = target as ReaderSplitPdfActivity
                if (activity.isActiveAndAlive()) {
                    val timerTask = activity.timerTask
                    val timerProgress = activity.timerProgress
                    // Any pending post of the timer task is removed before TimeUpProgressRunnable
                    // with id 1 is posted, so the old timer callback does not fire after this
                    // point.
                    timerProgress.removeCallbacks(timerTask)
                    timerProgress.post(TimeUpProgressRunnable(activity, 1))
                    activity.updateSplitProgress(
                        activity.newCurrentProgress != activity.tmpCurrentProgress,
                        false
                    )
                }
            }

            7 -> {
                val activity = target as RecentAddedActivity
                // The safe call skips cancel when there is no dialog. The field is cleared in
                // either case, so a later run does not cancel the same dialog again.
                activity.progressDialog4?.cancel()
                activity.progressDialog4 = null
            }

            8 -> {
                CreateFolderToolsGuideView.hideGuide(target as CreateFolderToolsGuideView)
            }

            9 -> {
                val fragment = target as ChatFragment
                // The binding is read only while the fragment's view is alive, and a null binding
                // skips the scroll.
                if (fragment.isViewAlive()) {
                    val binding = fragment.binding as AiChatBinding?
                    binding?.chatList?.smoothScrollToEnd()
                }
            }

            10 -> {
                (target as HeightBasedSlidingPanelHelper).isSliding = false
            }

            11 -> {
                val activity = target as ReaderSplashActivity
                // The ad or the next screen is triggered only while the splash window has focus.
                // Without focus, this run does nothing and does not post itself again.
                if (activity.hasWindowFocus) {
                    activity.showOpenAdOrJump()
                }
            }

            else -> {
                (target as AppOpenAdManager).pendingShow = false
            }
        }
    }
}
