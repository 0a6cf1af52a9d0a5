package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet of one view binding: the subclass inflates the binding and binds its views; the
 * sheet opens expanded, and the subclass says whether back or a touch outside closes it.
 */
abstract class BaseDialog4<B : ViewBinding?>(context: Context) : BottomSheetDialog(context) {
    var binding: B? = null

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): B

    /** Called once the binding is the content view. */
    open fun bindViews() {}

    /** Called after [bindViews]. */
    open fun onPostInit() {}

    open fun isCancelableByBack(): Boolean = true

    open fun isCancelableOutside(): Boolean = true

    /** A gravity for the window, or -1 for the sheet's own place at the bottom. */
    open fun getGravity(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created = createBinding(layoutInflater, null)
        binding = created
        if (created != null) {
            setContentView(created.root)
        }
        setCancelable(isCancelableByBack())
        setCanceledOnTouchOutside(isCancelableByBack() && isCancelableOutside())
        val gravity = getGravity()
        if (gravity != -1) {
            window?.setGravity(gravity)
        }
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bindViews()
        onPostInit()
    }
}
