/*
 * Shows one of two dialogs for a debug click, picked by mode: mode 0 shows the error tip dialog,
 * and any other mode shows the recycle-bin delete dialog filled with a made-up item. The class
 * implements Function1<View, Unit> rather than OnClickListener, so it can be passed wherever a
 * Kotlin click lambda is expected.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import popups.ErrorTipDialog
import recycle.RecycleDeleteDialog

class DebugItemClickFunction (
    val context: Context,
    val mode: Int
) : Function1<View, Unit>  {
    override fun invoke(it: View): Unit {

        when (mode) {
            0 -> {
                val iapErrorTipDialog = ErrorTipDialog(context)
                iapErrorTipDialog.show()

            }
            else -> {

                // The sample item gets its path, name and type from i_2.k, a fixed size of 12040
                // and a deletion time of now, so the dialog has filled values to display.
                val debugRecycleBinItem = RecycleBinItem()
                debugRecycleBinItem.filePath =
                    kotlin.collections.i_2.k(
                        "K3QCcj0vLGUHdH1wEGY=",
                        "soia8pIC"
                    )
                debugRecycleBinItem.fileName =
                    kotlin.collections.i_2.k(
                        "IGVDdHtwCGY=",
                        "XbKR3vAp"
                    )
                debugRecycleBinItem.fileType =
                    kotlin.collections.i_2.k(
                        "BERG",
                        "vrFmIFDD"
                    )
                debugRecycleBinItem.fileSize = 12040
                debugRecycleBinItem.deletedTime = System.currentTimeMillis()
                val dialog =RecycleDeleteDialog(context,debugRecycleBinItem)
                dialog.show()

            }
        }
    }
}
