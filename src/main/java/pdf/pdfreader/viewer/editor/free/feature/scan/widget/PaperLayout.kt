/*
 * Lays out page images on a white sheet whose measured size keeps the aspect ratio of `paper`.
 * `populate` builds one image view per page, and `setPageBitmap` fills them by index. For
 * passport, universal, business-card and driver-license sizes, `onLayout` shrinks each page by the
 * ratio of the page size to the paper size: it centres a single page and stacks two. For any other
 * size, the first child fills the view. `paperWidth` and `paperHeight` hold the size last chosen
 * in `onMeasure`.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.listeners.PaperTouchListener
import pdf.pdfreader.viewer.editor.free.feature.scan.enum_.PDFPageSize
import utils.PageSizeUtils

class PaperLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        const val UNSET = 0
    }

    fun interface PageIndexListener {
        fun onPageIndex(pageIndex: Int)
    }

    /**
     * A non-null value turns the background white; setting null leaves the background as it was.
     */
    var paper: PDFPageSize? = null
        set(paper) {
            field = paper
            if (paper != null) {
                setBackgroundColor(Color.WHITE)
            }
        }

    /**
     * Set only by `populate`, and selects the layout branch in `onLayout`.
     */
    private var pageSize: PDFPageSize? = null

    /**
     * Stays `UNSET` (0) until `onMeasure` runs with `paper` set.
     */
    var paperHeight = UNSET

    var paperWidth = UNSET

    init {
        if (paper != null) {
            setBackgroundColor(Color.WHITE)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun populate(
        pageSize: PDFPageSize?,
        pageCount: Int,
    ) {
        this.pageSize = pageSize
        // No page size gives a transparent sheet; any size gives a white one.
        setBackgroundColor(if (pageSize == null) Color.TRANSPARENT else Color.WHITE)
        // Old pages are dropped, so each call rebuilds exactly `pageCount` image views in page
        // order.
        removeAllViews()
        for (i in 0 until pageCount) {
            val imageView = AppCompatImageView(context)
            imageView.setOnTouchListener(
                PaperTouchListener(this, 0)
            )
            addView(imageView)
        }
        invalidate()
    }

    fun setPageBitmap(bitmap: Bitmap, pageIndex: Int) {
        // An index out of range gives no child, and the bitmap is then ignored.
        val child = getChildAt(pageIndex)
        if (child is AppCompatImageView) {
            child.setImageBitmap(bitmap)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        when (pageSize) {
            PDFPageSize.PASSPORT, PDFPageSize.UNIVERSAL,
            PDFPageSize.BUSINESS_CARD, PDFPageSize.DRIVER_LICENSE -> {
                when (childCount) {
                    1 -> {
                        // Nothing is laid out until `paper` is set; `pageSize!!` below is non-null
                        // because this branch matched a constant.
                        val paper = paper ?: return
                        val view = getChildAt(0) ?: return
                        val widthRatio = pageSize!!.width / paper.width.toFloat()
                        val heightRatio = pageSize!!.height / paper.height.toFloat()
                        // Example: a page half the paper width in an 800 px view gives ratio 0.5,
                        // 400 px spare, and a child from 200 to 600.
                        val remainWidth = measuredWidth - measuredWidth * widthRatio
                        val left: Float = remainWidth / 2
                        val top: Float = (measuredHeight - measuredHeight * heightRatio) / 2
                        val right = left + measuredWidth * widthRatio
                        val bottom = top + measuredHeight * heightRatio
                        view.layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                    }
                    // Two pages are stacked with equal width and height, and centred horizontally.
                    2 -> {
                        val paper = paper ?: return
                        val topView = getChildAt(0) ?: return
                        val bottomView = getChildAt(1) ?: return
                        val widthRatio = pageSize!!.width / paper.width.toFloat()
                        val heightRatio = pageSize!!.height / paper.height.toFloat()
                        val left: Float = (measuredWidth - measuredWidth * widthRatio) / 2
                        val right = left + measuredWidth * widthRatio
                        // Example: height 1000 and ratio 0.2 leave 600 px spare; the top page
                        // starts at about 245, the gap is about 109, and the lower page ends near
                        // 754, leaving the same 245 below.
                        val topMost: Float = (measuredHeight - measuredHeight * 2 * heightRatio) * 0.4090909f // fraction of the free height above the top page
                        val topMargin: Float = (measuredHeight - measuredHeight * 2 * heightRatio) * 0.18181819f // fraction of the free height between the pages
                        val topBottom = topMost + measuredHeight * heightRatio
                        val bottomMin = topBottom + topMargin
                        val bottomBottom = bottomMin + measuredHeight * heightRatio
                        topView.layout(left.toInt(), topMost.toInt(), right.toInt(), topBottom.toInt())
                        bottomView.layout(left.toInt(), bottomMin.toInt(), right.toInt(), bottomBottom.toInt())
                    }
                }
            }
            else -> {
                // Any other page count in the branch above lays out nothing; here only the first
                // child is placed, filling the view's current size.
                val view = getChildAt(0) ?: return
                view.layout(0, 0, width, height)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val paper = paper ?: return
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The code uses this ratio as width divided by height, because width = height × ratio
        // below.
        val paperRatio = PageSizeUtils.aspectRatio(paper)
        val layoutRatio = (parentWidth.toFloat() / parentHeight.toFloat()) * 1f
        // Example: a 1000×1000 spec with ratio 0.707 is wider than the paper, so the sheet becomes
        // 707×1000; a taller spec keeps the full width instead.
        if (layoutRatio > paperRatio) {
            paperWidth = (parentHeight.toFloat() * paperRatio).toInt()
            paperHeight = parentHeight
        } else {
            paperWidth = parentWidth
            paperHeight = (parentWidth.toFloat() / paperRatio).toInt()
        }
        setMeasuredDimension(paperWidth, paperHeight)
    }
}
