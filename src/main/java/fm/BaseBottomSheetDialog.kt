package fm

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet that shows one layout ([getLayoutId]) as its [contentView]; on creation (the
 * first show) it inflates the layout and then lets the subclass wire its views in [initListeners].
 */
abstract class BaseBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    private var content: View? = null

    /** The inflated layout; there once the sheet is created. */
    val contentView: View
        get() = content!!

    abstract fun getLayoutId(): Int

    open fun initListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(getLayoutId(), null)
        content = view
        setContentView(view)
        initListeners()
    }
}
