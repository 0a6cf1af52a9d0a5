/*
 * Previews a single picked image before it is confirmed. SingleImageChooseActivity opens it for a
 * result with code 200. In ID card mode, confirm either sends the first image into ID card
 * conversion or, when singleMode is false, adds all images to a folder. Otherwise it returns the
 * first image's path and finishes. A path that comes back to this screen with code 200 is
 * forwarded unchanged to whoever opened it.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.single_choose

import analytics.EventTracker
import android.app.Activity
import android.content.Intent
import app.ads2.ToastHelper
import app.imageconfig.ImageItem
import java.io.File
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderSelectImagePreviewActivity
import state.AppStateHolder

class SingleSelectImagePreviewActivity : ReaderSelectImagePreviewActivity() {

    /**
     * Any RESULT_OK with code 200 re-emits the path, even if null, and finishes, passing it up to
     * the opener's onActivityResult.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val resultPath = data?.getStringExtra(kotlin.collections.i_2.k("KmUedTR0CGEAaA==", "rMBYx5kl"))
            val intent = Intent()
            intent.putExtra(kotlin.collections.i_2.k("KmUedTR0CGEAaA==", "7FrSlLPP"), resultPath)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    override fun onConfirm() {
        // 逻辑: ID 卡模式走单独的链路, 其他情况统一回传首张图片路径给入口.
        val images = viewModel.selectedImages.value ?: return
        if (images.isEmpty()) return

        if (isIdCardMode()) {
            if (singleMode) {
                val selectedItem = images.getOrNull(0)
                val imageFile = selectedItem?.let { item -> File(item.filePath) }
                val copyParam = imageFile
                // A null first item or a missing or empty file shows the save-error toast and
                // stops before resetItem, so shared state is only written for a usable file.
                if (copyParam == null || !copyParam.exists() || copyParam.length() <= 0L) {
                    ToastHelper.showToastAtOffset(
                        this@SingleSelectImagePreviewActivity,
                        resources.getString(R.string.alarm_same_save_error),
                        true, null, -1
                    )
                    return
                }
                // The target is the first crop-source item, which may be null, and the size comes
                // from the checked file.
                resetItem(
                    AppStateHolder.cropSource.value?.getOrNull(0),
                    selectedItem,
                    copyParam.length()
                )

                val intent = Intent(this, IDCardScanConvertActivity::class.java)

                intent.putExtra(kotlin.collections.i_2.k("BHMrZTFhGmU=", "O9myEqN8"), true)
                intent.putExtra(kotlin.collections.i_2.k("MnJfbQp3A3IKZglvdw==", "1ZpC8BhZ"), toolType)
                intent.putExtra(kotlin.collections.i_2.k("PWRvYzRyCF8CYQhlImEqdC1wZQ==", "T3TLxxYO"), sourceIndex)
                kotlin.collections.i_2.putRouteParm(intent, routeParm)
                startActivity(intent)
                // The choose flow is finished only after the conversion screen has been started.
                ReaderPdfApplication.finishChooseFlow()

            } else {
                addImagesToFolder(images)
            }
        } else {
            // With no path on the first item, confirm returns silently.
            val imagePath = images.getOrNull(0)?.filePath ?: return
            EventTracker.logEvent(this@SingleSelectImagePreviewActivity, kotlin.collections.i_2.k("OWQJaTVnB2QbbjZfF2wsY2s=", "MAcSRiMK"))
            val resultIntent = Intent()
            resultIntent.putExtra(kotlin.collections.i_2.k("JmVDdTl0PGEVaA==", "XBXtf38V"), imagePath)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }


    companion object {
        fun launchPreview(
            activity: Activity,
            item: ImageItem,
            singleMode: Boolean,
            turnPageMode: TurnPageMode?,
            cameraMode: CameraMode?,
            sourceIndex: Int?,
            leftFlag: Boolean,
            workflow: String
        ) {
            // Only item.timestamp is sent, not the item itself. The enums are added as ordinals
            // and only when non-null. Starting for a result with code 200 makes the caller's
            // onActivityResult receive this screen's path.
            Intent(activity, SingleSelectImagePreviewActivity::class.java).apply {
                putExtra(kotlin.collections.i_2.k("P2VJXzFpH3ANYRxfIHIQdj1lQl8LZA==", "s1gc1Ync"), item.timestamp)
                putExtra(kotlin.collections.i_2.k("MXMrcjdtDGgdcmQ=", "zltv0nbQ"), singleMode)
                putExtra(kotlin.collections.i_2.k("OXNmchB0BWtl", "nLP9ud3C"), leftFlag)
                putExtra(kotlin.collections.i_2.k("MnJfbQp3A3IKZglvdw==", "QYf43IFt"), workflow)
                putExtra(kotlin.collections.i_2.k("BmQWY1hyM19UYQplQGFpdChwZQ==", "uOoI9W6K"), sourceIndex!!)
                cameraMode?.let { putExtra(kotlin.collections.i_2.k("M2UUXzthNWUGYQxtG2Rl", "g7OSIOSS"), it.ordinal) }
                turnPageMode?.let { putExtra(kotlin.collections.i_2.k("IHVCbgF5HGU=", "3XKYwmI1"), it.ordinal) }
                activity.startActivityForResult(this, 200)
            }
        }
    }
}
