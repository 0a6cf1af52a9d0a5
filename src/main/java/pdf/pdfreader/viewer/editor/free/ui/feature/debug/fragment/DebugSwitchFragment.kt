/*
 * Abstract base for debug fragments, with a static helper that sets a checkbox state and then
 * attaches a CheckedChangeListener wrapping the given callback.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.base.BaseFragment2

abstract class DebugSwitchFragment : BaseFragment2<ViewBinding>() {

    companion object {
        @JvmStatic
        fun setCheckedWithListener(
            isChecked: Boolean,
            checkBox: CheckBox,
            callback: (Boolean) -> Any?
        ) {
            val stateListener : CompoundButton.OnCheckedChangeListener = CheckedChangeListener(callback)
            // The state is set before the new listener is attached, so this initial assignment
            // never reaches the new callback; only later toggles do.
            checkBox.isChecked = isChecked
            // 设置监听
            checkBox.setOnCheckedChangeListener(stateListener)
        }
    }
}
