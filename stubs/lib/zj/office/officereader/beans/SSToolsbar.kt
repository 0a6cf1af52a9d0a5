package lib.zj.office.officereader.beans

import android.content.Context
import lib.zj.office.system.OfficeController

/** Stand-in for the office library's tool bar of this document kind (see [AToolsbar]). */
class SSToolsbar(context: Context, control: OfficeController?) : AToolsbar(context, control)
