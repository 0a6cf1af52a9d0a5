package pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The page manager's page grid (MainScreenBinding.pageList). Its callers use it as a plain
 * RecyclerView: no member of its own is called.
 */
class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)
