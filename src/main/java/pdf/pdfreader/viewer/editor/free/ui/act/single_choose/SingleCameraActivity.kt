/*
 * Captures one photo and hands its saved path back to whichever activity started this camera for a
 * result, then finishes. onPhotoTaken resets the capture controls first, then checks pendingPhoto
 * and the file on disk, and sets RESULT_OK only when both are present. openImageChooser starts
 * SingleImageChooseActivity through launchSingle with request code 200. A denied camera permission
 * closes the screen.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.single_choose

import analytics.EventTracker
import android.app.Activity
import android.content.Intent
import android.view.View
import app.ads2.Logger2
import app.ads2.ToastHelper
import java.io.File
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity

class SingleCameraActivity : CameraActivity() {

    fun reportCaptureFlags() {
    }

    override fun onPhotoTaken(path: String) {
        // Both animators are nullable, so the safe calls skip any that was never created; they are
        // only cancelled while a thumbnail is showing.
        if (isShowingThumbnail) {
            thumbnailAnimator?.cancel()
            thumbnailScaleAnim?.cancel()
        }
        // The shutter is re-enabled and isCapturing cleared before any early return, so a failed
        // capture still leaves the camera usable.
        binding.captureProgress.visibility = View.GONE
        binding.shotButton.isEnabled = true
        isCapturing = false
        // With no pending item there is nothing to attach the path to, so the user gets the camera
        // error toast and the screen stays open without a result.
        val photoItem = pendingPhoto ?: run {
            // 逻辑: 没有待处理的拍照项时直接提示
            ToastHelper.showToastAtOffset(this@SingleCameraActivity, resources.getString(R.string.alarm_err_camera_failed), true, null, -1)
            return
        }
        photoItem.filePath = path
        val photoFile = File(photoItem.filePath)
        // 逻辑: 验证文件完整性后通过 Intent 回传路径
        if (!photoFile.exists() || photoFile.length() <= 0L) {
            Logger2.log(kotlin.collections.i_2.k("N245YTNlCGgbdDxGHW4scz1lMiBCYTloWG5edBZlE2krdB4seHI9dAFyPSAw", "x16kmMSh"))
            ToastHelper.showToastAtOffset(this@SingleCameraActivity, resources.getString(R.string.alarm_err_camera_failed), true, null, -1)
            return
        }
        // The path is the only extra. RESULT_OK plus finish() return it to the caller's
        // onActivityResult.
        val resultIntent = Intent().apply {
            putExtra(kotlin.collections.i_2.k("JmVDdTl0PGEVaA==", "LogMvjYZ"), photoItem.filePath)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }



    override fun showExitRecommend() {
        super.showExitRecommend()
        EventTracker.logEvent(this@SingleCameraActivity, kotlin.collections.i_2.k("NWRUaThnM3AJbxFvD3Mdbzt0amMOaQRr", "RIsRmwlt"))
    }

    override fun onPermissionDenied2() {
        finish()
    }

    override fun logCameraPermission(eventValue: String) {
    }

    override fun trackSettingsState() {
    }

    override val cameraActivityClass: Class<*> get() = SingleCameraActivity::class.java

    @Suppress("DEPRECATION")
    override fun openImageChooser() {
        val sourceTag = kotlin.collections.i_2.k("PW5DZSd0", "4oQMoC8b")
        // isMultiPick is passed as singleMode and leftFlag is fixed to false. launchSingle starts
        // the chooser for a result with request code 200 from this activity.
        SingleImageChooseActivity.launchSingle(this, isMultiPick, toolType, sourceTag, false)
    }
}
