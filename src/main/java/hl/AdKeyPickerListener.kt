package hl

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import pdf.pdfreader.viewer.editor.free.utils.AdUtils

/** Lists the ad places; choosing one shows the ad units kept for it. */
class AdKeyPickerListener(
    private val keys: Array<String>,
    private val activity: Activity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        AlertDialog.Builder(activity)
            .setItems(keys) { _, which ->
                val key = keys[which]
                val units = (AdUtils.adKeyMap.value as Map<String, *>)[key]
                AlertDialog.Builder(activity).setTitle(key).setMessage(units.toString()).show()
            }
            .show()
    }
}
