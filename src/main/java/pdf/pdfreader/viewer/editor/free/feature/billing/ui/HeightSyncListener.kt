package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import pdf.pdfreader.viewer.editor.free.widget.scroll.ReaderNestedScrollView

class HeightSyncListener(
    private val scrollView: ReaderNestedScrollView, private val extraHeight: Int,
    private val imageView: AppCompatImageView
) : View.OnLayoutChangeListener {
    private var lastHeight = 0

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v?.let {
            if (lastHeight != it.measuredHeight) {
                scrollView.setPadding(0, 0, 0, it.measuredHeight + extraHeight)
                imageView.layoutParams = imageView.layoutParams.apply {
                    height = it.measuredHeight + extraHeight
                }
                lastHeight = it.measuredHeight
            }
        }
    }
}
