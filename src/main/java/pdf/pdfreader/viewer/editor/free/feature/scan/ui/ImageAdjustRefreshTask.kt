package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import filters.GpuFilter
import app.imageconfig.ImageItem
import java.io.File
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode

/**
 * 刷新图片列表
 */
internal class ImageAdjustRefreshTask(
    // 需要刷新的图片列表
    val items: ArrayList<ImageItem>,
    // 宿主页面
    val activity: ImageAdjustActivity,
    val isOriginal: Boolean,
    // 默认滤镜，如果GPU可用，可以直接复用这个滤镜
    val defaultFilter: GpuFilter?,
    // 加载滤镜的时候，标记滤镜加载的状态
    val usedFallback: Ref.BooleanRef,
    // 加载滤镜的时候，保存加载的滤镜
    val filterRef: Ref.ObjectRef<GpuFilter>,
    val finishedRef: Ref.BooleanRef
) : Runnable {
    override fun run() {
        items.forEach { item ->
            val name = item.name
            val path = item.path
            // 如果名称或路径为空，创建新的名称和路径
            if (name == null || name.isEmpty() || path == null || path.isEmpty()) {
                val itemName = item.createName()
                item.name = itemName
                item.path = "${activity.sourceTag}${File.separator}${itemName}.jpg"
            }
            // 当前页状态
            val state = activity.pageMode ?: activity.imageViewModel.getPageMode()
            item.type = when (state) {
                ImageAdjustPageMode.PREVIEW -> ImageAdjustType.PREVIEW
                ImageAdjustPageMode.CROP -> ImageAdjustType.CROP
                ImageAdjustPageMode.FILTER -> ImageAdjustType.FILTER
            }

            // 获取图片配置信息
            val config = item.config

            // 如果图片不包含ai滤镜识别的文档，重新生成滤镜；否则，直接沿用之前的配置
            if (config.aiFilter == null) {
                // 是否需要裁剪这张图片
                val crop = isOriginal || item.hasAutoCrop
                config.isApplyAutoCrop = crop

                val lists = item.defaultCrops
                val previewConfig = item.previewConfig
                if (lists != null && lists.isNotEmpty()) {
                    config.isGetAutoCropArea = true
                    config.autoCropList = item.defaultCrops
                    config.setCropList(config.autoCropList)
                    previewConfig.isGetAutoCropArea = true
                    previewConfig.autoCropList = item.defaultCrops
                    previewConfig.setCropList(previewConfig.autoCropList)
                }
                previewConfig.isApplyAutoCrop = crop
                // 应用自动裁剪
                config.isApplyAutoCrop = crop
                // 如果GPU可用，使用默认滤镜；如果GPU不可用，使用当前滤镜
                if (activity.imageViewModel.gpuEnabled && defaultFilter != null) {
                    config.aiFilter = defaultFilter.createFilter()
                    previewConfig.aiFilter = defaultFilter.createFilter()
                } else {
                    usedFallback.element = true
                    config.aiFilter = filterRef.element.createFilter()
                    previewConfig.aiFilter = filterRef.element.createFilter()
                }
            }
        }
        val remaining = Ref.LongRef()
        val dialog = activity.saveDialog
        if (dialog != null && dialog.isShowing && activity.startTime5 > 0) {
            remaining.element = 500 - (System.currentTimeMillis() - activity.startTime5)
            if (remaining.element < 0) {
                remaining.element = 0
            }
            activity.startTime5 = 0
        }
        activity.mainHandler4.post {
            activity.onItemsRefreshed(items, remaining.element, finishedRef.element, usedFallback.element)
        }
    }
}
