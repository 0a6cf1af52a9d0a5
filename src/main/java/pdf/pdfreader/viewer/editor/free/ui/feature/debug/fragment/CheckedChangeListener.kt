package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.widget.CompoundButton

/** Hands each change of a debug check box's state on to its callback. */
class CheckedChangeListener(private val callback: (Boolean) -> Any?) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback(isChecked)
    }
}
