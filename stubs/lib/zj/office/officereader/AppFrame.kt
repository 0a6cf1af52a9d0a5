package lib.zj.office.officereader

import android.content.Context
import android.widget.LinearLayout

/** Stand-in for the office library's frame that holds a document's view and its tool bars. */
class AppFrame(context: Context) : LinearLayout(context)
