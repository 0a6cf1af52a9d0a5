package styles

import android.widget.TextView
import androidx.annotation.DimenRes

/** Text styling shared by the reader's guide pop-ups. */
object ViewStyler {

    /** Shows at most [maxLines] lines of [view], spaced by the dimension [lineSpaceRes]. */
    fun applyStyle(view: TextView, maxLines: Int, @DimenRes lineSpaceRes: Int) {
        view.maxLines = maxLines
        view.setLineSpacing(view.resources.getDimension(lineSpaceRes), 1f)
    }
}
