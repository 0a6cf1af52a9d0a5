package pdf.pdfreader.viewer.editor.free.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The linear layout manager of the app's wrap-content lists (sort options, app chooser, search
 * results), whose data can change under a running layout: a row that is no longer there during
 * a layout pass is skipped (the error is printed) instead of ending the screen.
 */
open class ReaderWrapContentLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
