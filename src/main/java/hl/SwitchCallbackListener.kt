package hl

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

/** A debug switch row: each click flips the switch and hands the new state to [onChange]. */
class SwitchCallbackListener(
    private val check: Ref.BooleanRef,
    private val checkBox: CheckBox,
    private val onChange: (Boolean) -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View) {
        check.element = !check.element
        checkBox.isChecked = check.element
        onChange(check.element)
    }
}
