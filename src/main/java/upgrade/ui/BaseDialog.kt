package upgrade.ui

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The update screens' bottom sheet: the caller sets its content and shows it, and tunes the
 * sheet through its behaviour.
 */
abstract class BaseDialog(context: Context) : BottomSheetDialog(context) {

    fun getSheetBehavior(): BottomSheetBehavior<FrameLayout> = behavior
}
