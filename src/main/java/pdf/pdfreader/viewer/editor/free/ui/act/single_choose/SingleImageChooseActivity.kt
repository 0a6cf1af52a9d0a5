/*
 * Lets the user pick exactly one image and then routes it by entry point, always using only the
 * first selected item. From the tools flow it overwrites the current page or crop source and opens
 * ID card conversion or an adjust screen. In ID card mode it adds the images to a folder. In the
 * signature flow it goes through ExtractSignCropActivity via resultLauncher. Otherwise it returns
 * the path under RESULT_PATH_EXTRA and finishes. The camera and preview screens it opens all use
 * request code 200, so their paths come back through onActivityResult. Shared selection and page
 * state lives in AppStateHolder: start resets it and resetAndCopyImage writes into it.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.single_choose

import analytics.EventTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AppUtils
import app.ads2.ToastHelper
import prefs.CameraPrefs
import app.imageconfig.ImageEntry
import app.imageconfig.ImageItem
import java.io.File
import java.util.ArrayList
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.ImageChooseWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCropActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.TranslucentImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanPathHolder
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImgPreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import state.AppStateHolder
import app.analytics.EventLogger

class SingleImageChooseActivity : ReaderImg2PDFChooseActivity() {
    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity reaches STARTED. Only openSignCrop launches it. On RESULT_OK the returned path,
     * which may be null, is re-emitted unchanged and the screen finishes. A cancelled crop leaves
     * this screen open.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 逻辑: 签名裁剪页返回后把结果路径回传给发起方
        if (result.resultCode == Activity.RESULT_OK) {
            val resultPath = result.data?.getStringExtra(RESULT_PATH_EXTRA)
            val resultIntent = Intent().apply {
                putExtra(RESULT_PATH_EXTRA, resultPath)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Receives the paths from openCamera, openPreview and openSelectPreview, all of which use
     * request code 200. Any other code or a non-OK result is handled only by the base class.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val resultPath = data?.getStringExtra(RESULT_PATH_EXTRA)
            // 逻辑: 签名来源需先裁剪拿到的图片.
            // 其他情况把路径原样回传给发起方页面.
            if (isPdfFromOther()) {
                if (!resultPath.isNullOrEmpty()) {
                    val item = ImageItem().apply {
                        timestamp = SystemClock.elapsedRealtimeNanos()
                        displayName = PathUtils.getFileName(resultPath)
                        filePath = resultPath
                        isSelected = false
                        fileSize = File(resultPath).length()
                        copies = 1
                        orderIndex = 1
                    }
                    openSignCrop(item)
                }
            } else {
                // The path is forwarded unchecked, so a null path still produces RESULT_OK with a
                // null extra.
                val resultIntent = Intent().apply {
                    putExtra(RESULT_PATH_EXTRA, resultPath)
                }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }


    companion object {
        @JvmField
        val RESULT_PATH_EXTRA: String = kotlin.collections.i_2.k("JmVDdTl0PGEVaA==", "F8BjObeW")

        // 未被引用的键, 只在类初始化时解码
        private val RESERVED_EXTRA_KEY = kotlin.collections.i_2.k("JmVDdTl0JW0AZ2U=", "odAKzLGR")

        // 逻辑: 单张选择器直接在当前图片选择页 finish, 并把唯一结果透传给发起方
        fun launchSingle(
            context: Activity,
            singleMode: Boolean,
            workflow: String,
            stringExtra: String?,
            leftFlag: Boolean,
        ) {
            // Started from the caller's activity with request code 200, so the chosen path lands
            // in the caller's onActivityResult rather than here.
            Intent(context, SingleImageChooseActivity::class.java).apply {
                putExtra(kotlin.collections.i_2.k("PXN2cjptOGgIcmQ=", "nPNXTel1"), singleMode)
                putExtra(kotlin.collections.i_2.k("InIKbS53HXJcZgtvdw==", "7ZDeqrkZ"), workflow)
                putExtra(kotlin.collections.i_2.k("EHIobQhzWHVFY2U=", "KuvGW7pT"), stringExtra)
                putExtra(kotlin.collections.i_2.k("PXNvcz1vG18CYQhlImE=", "PuCVrMlI"), leftFlag)
                context.startActivityForResult(this, 200)
            }
        }

        /**
         * Starts the chooser with startActivity, not for a result, so whatever this screen
         * finishes with is not delivered back to the calling camera.
         */
        fun start(
            activity: CameraActivity,
            multiFlow: Boolean,
            oldPageNum: String?,
            workflow: String,
            stringExtra: String?,
            singleMode: Boolean,
            sourceIndex: Int,
            turnPageMode: TurnPageMode?,
            cameraMode: CameraMode?,
            defaultIndex: Int?
        ) {
            // The shared selection state is cleared before this launch seeds it again.
            AppStateHolder.reset()

            val rPrefix = PdfFileHelper.getRootFolderPrefix()
            val selectedEntries = ArrayList<ImageEntry>()
            // Any entry whose path equals the root folder prefix becomes the selected entry and
            // path. If several match, the last match wins, because each match overwrites the same
            // two values.
            AppStateHolder.entryList.value?.forEach { entry ->
                if (rPrefix == entry.path) {
                    AppStateHolder.selectedEntries.value = entry
                    AppStateHolder.selectedPaths.value = entry.path
                }
            }


            // defaultIndex, cameraMode and turnPageMode are added only when non-null. Both enums
            // travel as ordinals, so reordering CameraMode or TurnPageMode changes what the
            // receiver reads.
            Intent(activity, SingleImageChooseActivity::class.java).apply {
                putExtra(kotlin.collections.i_2.k("M2UUXzFuMXQrZzJsGGU3eQ==", "5Xl7cDQ5"), false)
                putExtra(kotlin.collections.i_2.k("IXMwZgtvJV9DaA5yZA==", "FrHoyHxH"), multiFlow)
                putExtra(kotlin.collections.i_2.k("EXIHbWdzHHVFY2U=", "M4wh8sZ7"), oldPageNum)
                putExtra(kotlin.collections.i_2.k("PnICbQd3N3IfZj9vdw==", "o0zPBtcH"), workflow)
                putExtra(kotlin.collections.i_2.k("PXNvcz1vG18CYQhlImE=", "bytlbdvx"), false)
                putExtra(kotlin.collections.i_2.k("M2UUXz5yN20=", "6lerE0vd"), stringExtra)
                putExtra(kotlin.collections.i_2.k("AnM4ci50Cmtl", "zfkgKkj7"), singleMode)
                putExtra(kotlin.collections.i_2.k("JmVEYT5lM3AOcwx0OW9u", "x1KPlY2s"), sourceIndex)
                defaultIndex?.let { putExtra(kotlin.collections.i_2.k("MWQyYzlyPF8XYT5lBmEadCxwZQ==", "RpqYaN4e"), it) }
                cameraMode?.let { putExtra(kotlin.collections.i_2.k("M2UUXzthNWUGYQxtG2Rl", "zr5qnw2l"), it.ordinal) }
                turnPageMode?.let { putExtra(kotlin.collections.i_2.k("IHVCbgF5HGU=", "JJ6Lp8fl"), it.ordinal) }
                activity.startActivity(this)
            }
        }
    }

    /**
     * Branches are tried in order: tools flow, ID card mode, signature flow, then a plain path
     * return. A null or empty selection does nothing.
     */
    override fun onConfirmImages() {
        val selectedImages = getStateManager().selectedImages.value
        // 逻辑: PDF 转换入口的 Tools 流选单张后直接往下走预览/裁剪链路.
        if (selectedImages.isNullOrEmpty()) return

        val selectedItem = selectedImages.getOrNull(0)
        val imagePath = selectedItem?.filePath
        if (isFromTools) {
            if (selectedItem == null) return
            val imageFile = File(selectedItem.filePath)
            // A missing or empty source file stops with the save-error toast, before any shared
            // state is touched.
            if (!imageFile.exists() || imageFile.length() <= 0L) {
                ToastHelper.showToastAtOffset(
                    this,
                    resources.getString(R.string.alarm_same_save_error),
                    true, null, -1
                )
                return
            }

            // In ID card mode the first crop-source item is overwritten and its matrix is always
            // kept (copyMatrix true). If there is no crop source, resetAndCopyImage only clears
            // caches and refreshes.
            if (cameraMode == CameraMode.ID_CARD) {
                resetAndCopyImage(
                    AppStateHolder.cropSource.value?.getOrNull(0),
                    selectedItem,
                    imageFile.length(),
                    true
                )
                val intent = Intent(this, IDCardScanConvertActivity::class.java)
                intent.putExtra(kotlin.collections.i_2.k("BHMrZTFhGmU=", "O9myEqN8"), true)
                intent.putExtra(kotlin.collections.i_2.k("MnJfbQp3A3IKZglvdw==", "1ZpC8BhZ"), toolType)
                intent.putExtra(kotlin.collections.i_2.k("PWRvYzRyCF8CYQhlImEqdC1wZQ==", "T3TLxxYO"), sourceIndex)
                kotlin.collections.i_2.putRouteParm(intent, routeParm)
                startActivity(intent)
            } else {
                // The local val named selectedIndex actually holds the page list, while
                // this.selectedIndex is the index. An index outside the list gives null. For
                // example, index 3 with 3 pages yields null, so no page is overwritten.
                val editItem = run {
                    val selectedIndex = AppStateHolder.pageList.value
                    if (selectedIndex != null &&
                        this.selectedIndex < selectedIndex.size &&
                        this.selectedIndex >= 0
                    ) {
                        AppStateHolder.pageList.value?.get(
                            this.selectedIndex
                        )
                    } else null
                }
                // The matrix is kept when the image came from the camera or when the enhance mode is
                // 1 (the camera's same step: CameraActivity's resetImageItem).
                val forceCopyMatrix = isFromCamera || CameraPrefs.enhanceMode == 1
                resetAndCopyImage(
                    editItem,
                    selectedItem,
                    imageFile.length(),
                    forceCopyMatrix
                )
                // 逻辑: ConvertItemClick 走透明调整入口, 直接覆盖当前页编辑结果
                if (turnPageModeIndex == TurnPageMode.ConvertItemClick.ordinal) {
                    TranslucentImageAdjustActivity.start(
                        this,
                        toolType, routeFrom
                    )
                } else {
                    ImageAdjustActivity.launchFromTools(
                        this,
                        toolType, routeFrom, routeParm
                    )
                }
            }
            // finishChooseFlow runs after the next screen has been started, on both tools
            // branches.
            ReaderPdfApplication.finishChooseFlow()
        } else if (isIdCardMode()) {
            // Unlike the other branches, every selected image is handed on here, not just the
            // first.
            addImagesToFolder(selectedImages)
        } else if (isPdfFromOther()) {
            // 逻辑: 签名链路只处理首项选择结果
            selectedItem?.let { image ->
                EventLogger.sendEvent(
                    this@SingleImageChooseActivity,
                    kotlin.collections.i_2.k("MmlcbApzBWdu", "TktVMvZ2"),
                    kotlin.collections.i_2.k("K2kKbgdhNGIBbQxpGXAqciFfNWxbY2s=", "Srt4TMkW")
                )
                val item = AppStateHolder.buildItem(
                    image,
                    SystemClock.elapsedRealtimeNanos(),
                    0
                )
                openSignCrop(item)
            }
        } else if (imagePath != null) {
            // 逻辑: 未拿到首项路径时放弃继续, 否则直接回传.
            EventTracker.logEvent(this@SingleImageChooseActivity, kotlin.collections.i_2.k("NWRUaThnM2QObgBfM2wcY2s=", "iXvKGLp8"))

            val resultIntent = Intent()
            resultIntent.putExtra(RESULT_PATH_EXTRA, imagePath)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * submitSelection is provided by the base class; this screen just forwards the done action to
     * it.
     */
    override fun onDoneClicked() {
        submitSelection()
    }

    override fun logPageShown() {
        super.logPageShown()
        EventTracker.logEvent(this@SingleImageChooseActivity, kotlin.collections.i_2.k("OWQJaTVnB3AcbydvK2MpaTZr", "yBxSldqB"))
    }

    /**
     * Opens SingleCameraActivity for a result with code 200. The captured path then goes through
     * the non-signature branch of onActivityResult and is returned, or is cropped first in the
     * signature flow.
     */
    @Suppress("DEPRECATION")
    override fun openCamera() {
        val cameraSource = kotlin.collections.i_2.k("MW1n", "0Jw5WI7A")
        val cameraWorkflow = kotlin.collections.i_2.k("KGQLRTxpLEkaczZydA==", "K9qI9H0G")
        val intent = Intent(this, SingleCameraActivity::class.java)
        intent.putExtra(kotlin.collections.i_2.k("MXM-aDd3EW0VZzZMHXMxSTZvbg==", "5b9rQMXC"), false)
        intent.putExtra(kotlin.collections.i_2.k("PnICbQdzN3UGY2U=", "6EZc6a95"), cameraSource)
        intent.putExtra(kotlin.collections.i_2.k("MnJfbQp3A3IKZglvdw==", "ijVTVymB"), cameraWorkflow)
        startActivityForResult(intent, 200)
    }

    /**
     * Also uses request code 200, so a path returned by the preview is handled by the same
     * onActivityResult branch. routeFrom is only added when non-null.
     */
    @Suppress("DEPRECATION")
    override fun openPreview(id: Long) {
        // 逻辑: 预览页沿用当前单选上下文的入参.
        startActivityForResult(Intent(this@SingleImageChooseActivity, ReaderImgPreviewActivity::class.java).apply {
            putExtra(kotlin.collections.i_2.k("P2VJXzFpH3ANYRxfIHIQdj1lQl8LZA==", "Nrktc24s"), id)
            putExtra(kotlin.collections.i_2.k("PnICbQd3N3IfZj9vdw==", "4XaV6e2U"), this@SingleImageChooseActivity.toolType)
            putExtra(kotlin.collections.i_2.k("PXNvczxuC2wEXxZlPGUWdAttWmRl", "CRnMYKs6"), true)
            putExtra(kotlin.collections.i_2.k("PXN2cjptOGgIcmQ=", "o3kRcNWK"), this@SingleImageChooseActivity.isFromCamera)
            putExtra(kotlin.collections.i_2.k("LHMrcip0Vmtl", "ffEtO7Rw"), this@SingleImageChooseActivity.isFromTools)
            putExtra(kotlin.collections.i_2.k("SmU8YVJlJXBYcw50W29u", "fl8H9zEV"), this@SingleImageChooseActivity.selectedIndex)
            putExtra(kotlin.collections.i_2.k("MWQyYzlyPF8XYT5lBmEadCxwZQ==", "5z4fmKUY"), this@SingleImageChooseActivity.sourceIndex)
            putExtra(kotlin.collections.i_2.k("Q3UQbhZ5PWU=", "TB7bBM4g"), this@SingleImageChooseActivity.turnPageModeIndex)
            // cameraMode is read without a null check here, unlike in start.
            putExtra(kotlin.collections.i_2.k("M2UUXzthNWUGYQxtG2Rl", "yaTmiXhl"), this@SingleImageChooseActivity.cameraMode.ordinal)
            kotlin.collections.i_2.putRouteParm(this, this@SingleImageChooseActivity.routeParm)
            routeFrom?.let { putExtra(kotlin.collections.i_2.k("PnICbQ==", "l2S4dQ14"), it) }

        }, 200)
    }

    /**
     * isFromCamera is passed as singleMode and isFromTools as leftFlag. launchPreview starts the
     * preview from this activity with code 200, so its returned path also arrives in
     * onActivityResult.
     */
    override fun openSelectPreview(item: ImageItem) {
        SingleSelectImagePreviewActivity.launchPreview(
            this, item, isFromCamera, getTurnPageMode(), cameraMode, sourceIndex, isFromTools, toolType
        )
    }

    override fun onRecyclerAttached(rv: RecyclerView) {
        // 逻辑: 单选页无需对列表做额外处理.
    }

    /**
     * The image is handed over through ScanPathHolder.signImage, not the intent; the only extra is
     * a fixed int 1.
     */
    fun openSignCrop(item: ImageItem) {
        // 逻辑: 签名裁剪链路只处理当前选中的一张图.
        ScanPathHolder.signImage.value = item
        val intent = Intent(this, ExtractSignCropActivity::class.java)
        intent.putExtra(kotlin.collections.i_2.k("MnJfbQVhC2U=", "gZL4jEwm"), 1)
        resultLauncher.launch(intent)
    }

    /**
     * Copies name, path, size, copies and order from the imported item. It then clears OCR text
     * and result, signature and thumbnail, marks the item edited, refreshes it, and resets the
     * adjust and filter matrices according to copyMatrix. With a null target every field write is
     * skipped, but the caches are still cleared and the list refreshed.
     */
    fun resetAndCopyImage(
        targetItem: ImageItem?,
        importedItem: ImageItem,
        fileSize: Long,
        copyMatrix: Boolean
    ) {
        // 逻辑: 用导入图片覆盖目标项并清空编辑态, 再决定矩阵是否继承.
        targetItem?.displayName = importedItem.displayName
        targetItem?.filePath = importedItem.filePath
        targetItem?.fileSize = fileSize
        targetItem?.copies = importedItem.copies
        targetItem?.orderIndex = importedItem.orderIndex
        targetItem?.ocrText = null
        targetItem?.ocrResult = null
        targetItem?.signature = null
        targetItem?.thumbnail = null
        targetItem?.isEdited = true
        targetItem?.refresh()
        targetItem?.adjustConfig?.let { config ->
            AppUtils.resetMatrixState(config, copyMatrix)
        }
        targetItem?.filterConfig?.let { config ->
            AppUtils.resetMatrixState(config, copyMatrix)
        }

        // 逻辑: 清空临时缓存条目.
        AppStateHolder.cachedItems?.clear()
        AppStateHolder.clearCache()
        refreshList()
    }

    override fun onSelectionChanged(hasSelection: Boolean) {
        // 逻辑: 单选模式无需处理选择变化.
    }

    override fun onEmptyState() {
        // 逻辑: 单选模式只保持空态布局即可.
    }

    override fun onImagesLoaded(images: List<ImageEntry>) {
    }

    /**
     * The config's workflow is set to SingleChoose after the base onCreate. INVISIBLE hides the
     * top action view but keeps its layout space, unlike GONE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getChooseConfig().workFlow = ImageChooseWorkFlow.SingleChoose
        getTopActionView().visibility = View.INVISIBLE
    }
}
