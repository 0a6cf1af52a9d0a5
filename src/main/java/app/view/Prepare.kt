package app.view

import android.view.View

/** Readies a hidden view for an animation that starts from its measured size (ScanLineTask's scan line). */
object Prepare {
    /** Shows [view] and, before its first layout, measures it at its wanted size. */
    @JvmStatic
    fun prepare(view: View) {
        view.visibility = View.VISIBLE
        if (view.measuredHeight == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
    }
}
