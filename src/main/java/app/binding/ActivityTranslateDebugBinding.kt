package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R

/** The translate debug screen's views (activity_translate_debug): a back button and the five step rows. */
class ActivityTranslateDebugBinding(
    @JvmField val root: LinearLayout,
    @JvmField val ivBack: View,
    @JvmField val row1: ItemRowBinding,
    @JvmField val row2: ItemRowBinding,
    @JvmField val row3: ItemRowBinding,
    @JvmField val row4: ItemRowBinding,
    @JvmField val row5: ItemRowBinding,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTranslateDebugBinding {
            val root = inflater.inflate(R.layout.activity_translate_debug, null, false) as LinearLayout
            return ActivityTranslateDebugBinding(
                root,
                root.findViewById(R.id.ivBack),
                ItemRowBinding.bind(root.findViewById(R.id.row1)),
                ItemRowBinding.bind(root.findViewById(R.id.row2)),
                ItemRowBinding.bind(root.findViewById(R.id.row3)),
                ItemRowBinding.bind(root.findViewById(R.id.row4)),
                ItemRowBinding.bind(root.findViewById(R.id.row5)),
            )
        }
    }
}
