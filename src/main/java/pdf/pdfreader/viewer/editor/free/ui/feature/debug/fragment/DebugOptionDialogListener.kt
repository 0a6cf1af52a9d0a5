/*
 * Handles a pick in a list of keys by opening a checkbox dialog for that key's rules. The key maps
 * through AdPolicy's features to a value that names both a rule list and a preference. The stored
 * JSON array, or a default built from the same rules, decides which boxes start checked. The same
 * items list backs every box listener and the apply listener.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ads2.AdPolicy
import app.ads2.PrefsHelper
import app.debug.CheckableItem
import app.dialog.DialogBuilder
import org.json.JSONArray
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

class DebugOptionDialogListener(
    private val keys: Array<String>,
    private val host: AdManager,
    private val anchorView: View,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // The clicked index must lie inside keys, or this throws.
        val selectedKey = keys[i]
        val currentValue = AdPolicy.getAllFeatures()[selectedKey] ?: ""
        val dialogContext = anchorView.context
        val items = ArrayList<CheckableItem>()

        // A value with no rule list leaves items empty, so the dialog shows no boxes.
        AdPolicy.getAllRules()[currentValue]?.forEach { items.add(CheckableItem(it)) }

        val defaultJson = AdPolicy.toJsonArray(AdPolicy.getAllRules()[currentValue] ?: emptyArray())
        val stored = PrefsHelper.getString(
            ReaderPdfApplication.getInstance(),
            currentValue,
            defaultJson
        )!!
        // Stored is non-null here, so an empty string counts as valid and stays empty, leaving
        // every box unchecked instead of falling back to the default.
        val validJson = if (TextUtils.isEmpty(stored)) {
            stored == ""
        } else {
            try {
                JSONArray(stored)
                true
            } catch (_: Exception) {
                false
            }
        }
        val jsonToUse = if (validJson) stored else defaultJson

        if (!TextUtils.isEmpty(jsonToUse)) {
            val arr = JSONArray(jsonToUse)
            for (i in 0 until arr.length()) {
                // Only the first item whose text equals the array entry is checked; entries with
                // no matching rule are ignored.
                items.firstOrNull { it.text == arr.get(i) }?.checked = true
            }
        }

        val builder = DialogBuilder(dialogContext)
        builder.background = ColorDrawable(ContextCompat.getColor(dialogContext, 2131099820))
        // One checkbox per rule, tagged and labelled with the rule text
        val layout = LinearLayout(dialogContext)
        layout.orientation = LinearLayout.VERTICAL
        for (item in items) {
            val box = CheckBox(dialogContext)
            box.tag = item.text
            box.text = item.text
            box.isChecked = item.checked
            box.setOnCheckedChangeListener(DebugCheckedChangeListener(items))
            layout.addView(box)
        }
        val params = builder.params
        params.q = layout
        params.l = DebugApplyListener(currentValue, items)
        builder.create().show()
    }
}
