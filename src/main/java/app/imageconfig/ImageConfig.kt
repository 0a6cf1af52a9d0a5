package app.imageconfig

import filters.GpuFilter
import java.util.AbstractList

class ImageConfig(aiFilter: GpuFilter? = null) {
    var rotate = 0
    @JvmField
    var expectRotate = 0
    private val isUserManualRotate = false
    var aiFilter: GpuFilter? = aiFilter
    var isUserManualCrop = false
    var isApplyAutoCrop = false
    // 是否允许获取自动裁剪坐标
    var isGetAutoCropArea = false
    var cropList: List<Float> = CropConstants.DEFAULT_CROP_LIST
    var autoCropList:List<Float>? = null
    var autoCropListTemp: List<Float>? = null

    fun hasAnyCropApplied(): Boolean = isUserManualCrop||isApplyAutoCrop

    /** The user's edits that the picture holds: a turn, a crop of their own, a filter (one each). */
    val editCount: Int
        get() = (if (rotate % 360 != 0) 1 else 0) + (if (isUserManualCrop) 1 else 0) + (if (aiFilter != null) 1 else 0)

    /** The picture keeps its own colours: no filter is applied. */
    val isOriginal: Boolean
        get() = aiFilter == null

    /** The picture is turned or cropped by the user. */
    val isChanged: Boolean
        get() = rotate % 360 != 0 || isUserManualCrop

    // Other names of the same values.
    var angle by ::rotate
    var points by ::cropList
    var filter by ::aiFilter
    var isAutoCropEnabled by ::isApplyAutoCrop
    var hasAutoCrop by ::isGetAutoCropArea

    /** Takes the eight crop fractions of a list, when it has them. */
    @JvmName("assignCropList")
    fun setCropList(list: List<Float>?) {
        if (list != null && list.size == 8) cropList = ArrayList(list)
    }

    /**
     * Turns the crop points with the picture by a quarter, clockwise or not, so that they keep
     * their order: left-top, right-top, right-bottom, left-bottom.
     */
    fun mirrorHorizontal(clockwise: Boolean) {
        cropList = turnQuarter(cropList, clockwise)
        autoCropList = autoCropList?.let { turnQuarter(it, clockwise) }
    }

    private fun turnQuarter(points: List<Float>, clockwise: Boolean): List<Float> {
        if (points.size != 8) return points
        val turned = ArrayList<Float>(8)
        for (i in 0 until 4) {
            // After a clockwise turn the new corner i is the old corner i - 1.
            val from = if (clockwise) (i + 3) % 4 else (i + 1) % 4
            val x = points[from * 2]
            val y = points[from * 2 + 1]
            if (clockwise) {
                turned.add(1f - y); turned.add(x)
            } else {
                turned.add(y); turned.add(1f - x)
            }
        }
        return turned
    }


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
