/*
 * Base class for the scan filters. Each subclass supplies a type and fills models during
 * construction. applyFilter then runs an optional per-type processBitmap step, followed by one
 * GPUImage pass over all model filters as a FilterGroup. The intermediate bitmap is held weakly in
 * cachedBitmap and read through getCachedBitmap. When GPUImage could not be created, applyFilter
 * returns its input unchanged.
 */
package filters

import android.content.Context
import android.graphics.Bitmap
import com.google.android.play.core.assetpacks.c_2
import java.lang.ref.WeakReference
import jp.co.cyberagent.android.gpuimage.GPUImage
import filterfactory.FilterItemFactory
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.AdjustableType
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import adjustment.Adjustment
import gpufilter.AdjustableFilter
import gpufilter.FilterGroup

abstract class GpuFilter(val context: Context) {
    var title = ""
    /**
     * Capacity 3 matches the three adjustments that every subclass shown adds.
     */
    val models = ArrayList<AdjustableModel>(3)
    @JvmField
    var cachedBitmap: WeakReference<Bitmap>? = null

    /**
     * Creation failure is caught. For types other than AUTO, RAW and AI, and only when
     * c_2.reporter is set, the application is marked GPU-unavailable.
     */
    val gpuImage: GPUImage? = try {
        GPUImage(context)
    } catch (th: Throwable) {
        th.printStackTrace()
        if (getFilterType() != GroupAiFilterType.AUTO && getFilterType() != GroupAiFilterType.RAW) {
            if (getFilterType() != GroupAiFilterType.AI) {
                if (c_2.reporter != null) {
                    ReaderPdfApplication.getInstance().setGpuUnavailable(true)
                }
            }
        }
        null
    }

    /**
     * Runs after the property initializers above, so models already exists. Subclass properties
     * with initializers are not yet set when initModels runs here.
     */
    init {
        initModels()
    }

    abstract fun getFilterType(): GroupAiFilterType
    abstract fun initModels()

    /**
     * Returns null once the weak reference has been cleared or the bitmap has been recycled.
     */
    fun getCachedBitmap(): Bitmap? {
        val bitmap = cachedBitmap?.get()
        return if (bitmap != null && !bitmap.isRecycled) bitmap else null
    }

    fun applyFilter(context: Context, input: Bitmap): Bitmap {
        val gpuImage = gpuImage ?: return input
        try {
            val processedBitmap = processBitmap(context, input)
            cachedBitmap = WeakReference(processedBitmap)

            val filterList = models.map { it.filter }
            // A new FilterGroup is built on each call, so changes to models take effect on the
            // next call.
            gpuImage.setFilter(FilterGroup(filterList))

            return gpuImage.getBitmapWithFilterApplied(processedBitmap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return input
    }

    open fun processBitmap(context: Context, input: Bitmap): Bitmap {
        return input
    }

    class AdjustableModel(
            val type: AdjustableType,
            adjustable: Adjustment
    ) {
        /**
         * The cast throws ClassCastException when the given adjustment is not an AdjustableFilter.
         */
        val filter: AdjustableFilter = adjustable as AdjustableFilter

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdjustableModel) return false
            return type == other.type && filter == other.filter
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + filter.hashCode()
            return result
        }

        override fun toString(): String {
            return ("AdjustableAiFilterModel(" +
                    "type=" + type +
                    ", adjustableAiFilter=" + filter +
                    ")")
        }
    }

    fun createFilter(): GpuFilter {
        return FilterItemFactory.create(context, getFilterType())
    }
}
