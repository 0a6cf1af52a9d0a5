package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R

/**
 * Binds activity_folder_new (ReaderFolderActivity): the bar with back and the breadcrumbs
 * ([group]), the select bar (cancel, the selected count, select all, delete), the ad frame and the exit sheet's frame.
 */
class ActivityFolderNewBinding(
    private val rootView: View,
    @JvmField val group: View,
    @JvmField val backButton: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val selectBar: View,
    @JvmField val cancelButton: View,
    @JvmField val selectAllCheckBox: CheckBox,
    @JvmField val delCheckBox: View,
    @JvmField val homeAdLayout: AdContainerLayout,
    @JvmField val exitDialog: View,
    @JvmField val selectedCountView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFolderNewBinding {
            val root = inflater.inflate(R.layout.activity_folder_new, null, false)
            return ActivityFolderNewBinding(
                root,
                root.findViewById(R.id.folderNewGroup),
                root.findViewById(R.id.folderNewBack),
                root.findViewById(R.id.folderNewCrumbs),
                root.findViewById(R.id.folderNewSelectBar),
                root.findViewById(R.id.folderNewCancel),
                root.findViewById(R.id.folderNewSelectAll),
                root.findViewById(R.id.folderNewDelete),
                root.findViewById(R.id.folderNewAd),
                root.findViewById(R.id.folderNewExit),
                root.findViewById(R.id.folderNewSelectedCount)
            )
        }
    }
}
