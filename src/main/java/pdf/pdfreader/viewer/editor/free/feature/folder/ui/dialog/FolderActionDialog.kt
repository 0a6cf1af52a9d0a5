package pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FolderActionBinding
import app.dialog.BaseDialog4
import app.ads2.AppUtils
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.ui.act.FolderActionListener

/**
 * A folder's menu, shown from the home folder list (TaskLambda 5, [from] "FROM_HOME_TOOLS") for
 * [folder]. Its action button renames the folder through [editDialog] (ViewActionHandler 21);
 * a tap elsewhere clicks that button (ActionDispatcher2 20); [listener] hears the folder's actions.
 */
class FolderActionDialog(context: Context, val from: String) : BaseDialog4<FolderActionBinding>(context) {
    var listener: FolderActionListener? = null

    /** The folder page's callback (FolderMoreClickListener) when the page shows the menu. */
    var actionListener: FolderMoreCallback? = null
    var folder: FolderEntity? = null

    /**
     * The rename dialog, built once. A free name goes to the menu's owner (the folder page's
     * [actionListener], else the home's [listener]), whose rename answers the sheet.
     */
    val editDialog: Lazy<CreateFolderDialog> = lazy {
        CreateFolderDialog(context, object : CreateFolderDialog.Callback {
            override fun complete(folderName: String, createSuccess: Boolean, onResult: (Boolean) -> Unit) {
                val folder = folder ?: return
                if (createSuccess) (actionListener ?: listener)?.onFolderRename(folder, folderName, onResult)
            }
        }).apply { mode = FolderDialogMode.RENAME }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FolderActionBinding =
        FolderActionBinding.inflate(inflater, parent, false)

    override fun bindViews() {
        binding?.actionButton?.setOnClickListener {
            // ViewActionHandler kind 21, copied; that dispatcher stays out of the build.
            val folder = folder
            if (folder != null) {
                editDialog.value.folder = folder
                editDialog.value.show()
            }
            dismiss()
            AppUtils.track(i_2.k("", ""))
        }
    }
}
