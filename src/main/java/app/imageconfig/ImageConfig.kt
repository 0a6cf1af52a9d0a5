package app.imageconfig

import filters.GpuFilter
import java.util.AbstractList

class ImageConfig {
    var rotate = 0
    var expectRotate = 0
    private val isUserManualRotate = false
    var aiFilter: GpuFilter? = null
    var isUserManualCrop = false
    var isApplyAutoCrop = false
    // 是否允许获取自动裁剪坐标
    var isGetAutoCropArea = false
    var cropList: List<Float> = CropConstants.DEFAULT_CROP_LIST
    var autoCropList:List<Float>? = null
    var autoCropListTemp:AbstractList<*>? = null

    val hasAnyCropApplied: Boolean
        get() = isUserManualCrop||isApplyAutoCrop


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageConfig) return false

        if (rotate != other.rotate) return false
        if (expectRotate != other.expectRotate) return false
        if (isUserManualRotate != other.isUserManualRotate) return false
        if (aiFilter != other.aiFilter) return false
        if (isUserManualCrop != other.isUserManualCrop) return false
        if (isApplyAutoCrop != other.isApplyAutoCrop) return false
        if (isGetAutoCropArea != other.isGetAutoCropArea) return false
        if (cropList != other.cropList) return false
        if (autoCropList != other.autoCropList) return false
        if (autoCropListTemp != other.autoCropListTemp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rotate
        result = 31 * result + expectRotate
        result = 31 * result + isUserManualRotate.hashCode()
        result = 31 * result + (aiFilter?.hashCode() ?: 0)
        result = 31 * result + isUserManualCrop.hashCode()
        result = 31 * result + isApplyAutoCrop.hashCode()
        result = 31 * result + isGetAutoCropArea.hashCode()
        result = 31 * result + cropList.hashCode()
        result = 31 * result + (autoCropList?.hashCode() ?: 0)
        result = 31 * result + (autoCropListTemp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageConfig(rotate=$rotate, expectRotate=$expectRotate, isUserManualRotate=$isUserManualRotate, aiFilter=$aiFilter, isUserManualCrop=$isUserManualCrop, isApplyAutoCrop=$isApplyAutoCrop, isGetAutoCropArea=$isGetAutoCropArea, cropList=$cropList, autoCropList=$autoCropList, autoCropListTemp=$autoCropListTemp)"
    }


}
