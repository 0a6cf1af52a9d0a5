package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.text.TextUtils
import android.view.View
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
                        getBinding().tvCurrentPage.text = i_2.k("", "")
                        getBinding().tvPageCount.text = i_2.k("", "")
                        setControlsEnabled(false)
                    } else {
                        getBinding().tvCurrentPage.text = "${getViewModel().currentIndex + 1}"
                        getBinding().tvPageCount.text = "${adjusts.size}"
                        getBinding().btnPrevious.visibility = if (getViewModel().currentIndex == 0) View.INVISIBLE else View.VISIBLE
                        getBinding().btnNext.visibility = if (getViewModel().currentIndex < adjusts.size - 1) View.VISIBLE else View.INVISIBLE

                        setControlsEnabled(true)

                        getViewModel()

                        getAdapter().setItems(adjusts, false)

                        if (pendingSelectIndex in 0 until adjusts.size) {
                            selectPage(pendingSelectIndex, false)
                            pendingSelectIndex = -1
                        }

                        if (getAdapter().needsScroll) {
                            getBinding().pagerContainer.post(UiActionRunnable(this, 10))
                        }
                    }
                }
            }
        }
        return Unit
    }
}
