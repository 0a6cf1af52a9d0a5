/*
 * Acts as a one-argument callback for three activity actions, chosen by mode. Mode 0 handles a
 * view click. Mode 1 checks whether a PDF with the given name exists and returns that Boolean. Any
 * other mode redraws the crop screen's page controls from a list. Every mode except 1 returns
 * Unit, so a caller only gets a useful result in mode 1.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.text.TextUtils
import android.view.View
import app.imageconfig.ImageItem
import app.dispatch7.UiActionRunnable
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanImageHolder
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import strings.StringKeys
import app.analytics.EventLogger
import java.io.File

class ScanConvertFunction(val activity: ToolsBaseActivity, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val view = p1 as View
                val eventName = StringKeys.forView("", "", view, "", "")
                EventLogger.logEvent(activity, eventName, i_2.k("", ""))
                // The crop screen opens only in PREVIEW mode. The view model's images are put into
                // ScanImageHolder before that screen starts at page 0.
                if ((activity as IDCardScanConvertActivity).getViewModel().getPageMode() == ImageAdjustPageMode.PREVIEW) {
                    ScanImageHolder.setImages(activity.getViewModel().images)
                    ImageCropActivity.start(activity, activity.scanType, activity.entrySource, 0)
                }
            }

            1 -> {
                val name = p1 as String
                val key1 = ".pdf"
                val activity = this.activity as IDCardScanConvertActivity
                val filePath = activity.guideOverlayView.value as String?

                return if (TextUtils.isEmpty(filePath)) {
                    MediaFileManager.getInstance().fileExists("$name$key1", i_2.k("", ""))
                } else {
                    MediaFileManager.getInstance()
                    File(filePath, "$name$key1").exists()
                }
            }

            else -> {
                val adjusts = p1 as List<*>

                (activity as ImageCropByAdjustActivity).run {
                    if (adjusts.isEmpty()) {
                        binding.tvCurrentPage.text = i_2.k("", "")
                        binding.tvPageCount.text = i_2.k("", "")
                        setControlsEnabled(false)
                    } else {
                        // turnMode is a zero-based page index. With 3 pages and turnMode 0, the
                        // labels read 1 and 3, previous is hidden and next is shown. At turnMode
                        // 2, next is hidden.
                        binding.tvCurrentPage.text = "${viewModel.turnMode + 1}"
                        binding.tvPageCount.text = "${adjusts.size}"
                        binding.btnPrevious.visibility = if (viewModel.turnMode == 0) View.INVISIBLE else View.VISIBLE
                        binding.btnNext.visibility = if (viewModel.turnMode < adjusts.size - 1) View.VISIBLE else View.INVISIBLE

                        setControlsEnabled(true)

                        @Suppress("UNCHECKED_CAST")
                        pageAdapter.submitImages(adjusts as List<ImageItem>, false)

                        // A valid startPosition is applied once and reset to -1, so later list
                        // updates keep the current page. An out-of-range value is left in place.
                        if (startPosition in 0 until adjusts.size) {
                            goToPage(startPosition, false)
                            startPosition = -1
                        }

                        if (pageAdapter.needsScroll) {
                            binding.pagerContainer.post(UiActionRunnable(this, 10))
                        }
                    }
                }
            }
        }
        return Unit
    }
}
