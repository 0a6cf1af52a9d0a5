package lib.zj.office.officereader.beans

import android.content.Context
import android.widget.LinearLayout
import lib.zj.office.system.OfficeController

/** Stand-in for the office library's tool bar of a document kind; it holds no tools here. */
open class AToolsbar(context: Context, val control: OfficeController?) : LinearLayout(context) {
    fun refreshState() {}
}
