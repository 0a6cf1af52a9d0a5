package hl

import android.view.View
import pdf.pdfreader.viewer.editor.free.R

/** The ad test tools row: no ad service runs here, so it tells that no ad is served. */
class AdmobTestClickListener private constructor() : View.OnClickListener {

    override fun onClick(v: View) {
        android.widget.Toast.makeText(v.context, R.string.debug_no_ad_fill, android.widget.Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmField
        val INSTANCE = AdmobTestClickListener()
    }
}
