/*
 * Saves a multi-choice dialog's selection when its button is clicked. Each item whose flag at the
 * same index in checked is true is kept in order. The kept items are joined into one string,
 * stored in AppPrefs, and then the dialog is dismissed.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.DialogInterface
import java.util.ArrayList
import kotlin.collections.i_2
import app.ads2.AppPrefs

class CheckedItemsSaveListener(val items: Array<String>, val checked: BooleanArray) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val arrayList = ArrayList<String>()
        val otherDebugItems = items
        val length = otherDebugItems.size
        var i = 0
        var i2 = 0
        // i and i2 always move together, so checked must be at least as long as items or indexing
        // throws. For example, items [a, b, c] with checked [true, false, true] keeps [a, c].
        while (i < length) {
            val item = otherDebugItems[i]
            val z = i2 + 1
            if (checked[i2]) arrayList.add(item)
            i++
            i2 = z
        }
        val selectedItemsText = arrayList.joinToString(i_2.k("", ""))
        val appPrefs = AppPrefs
        // With nothing checked, the joined empty list is stored. apply() writes asynchronously.
        appPrefs.preferences.edit().putString(i_2.k("", ""), selectedItemsText)
            .apply()
        dialog.dismiss()
    }
}
