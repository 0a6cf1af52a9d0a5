package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps an edge-to-edge view clear of the system bars: the view gets the bars' insets as padding.
 * [owner] is the screen the view belongs to, [kind] which of the program's views it is.
 */
class InsetsListener(private val owner: Any?, private val kind: Int) : OnApplyWindowInsetsListener {
    constructor(kind: Int) : this(null, kind)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
