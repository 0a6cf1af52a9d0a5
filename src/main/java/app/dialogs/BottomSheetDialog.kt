package app.dialogs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet opened as a fragment; its arguments carry the sheet's type and a label (the debug
 * page opens it with type 3). What each type shows is not in this program, so the sheet is empty.
 */
class BottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * The type from the arguments, 0 without arguments or key (the first-commit
     * app.ui.ViewActionLambda kind 6, copied; that dispatcher stays out of the build).
     */
    val type: Int by lazy { arguments?.getInt(kotlin.collections.i_2.k("MnJVZRFheQ==", "XkbjvP1m"), 0) ?: 0 }
}
