/*
 * Copies a compound button's checked state onto the list item that shares its tag.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.widget.CompoundButton
import model.CheckableItem

class ItemCheckListener(
    val items: ArrayList<CheckableItem>,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the first match is updated, and no match does nothing.
        items.firstOrNull { it.tag == buttonView!!.tag }?.checked = isChecked
    }
}
