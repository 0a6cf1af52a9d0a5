package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.widget.BaseBottomSheetView

/** The debug screen's views (activity_reader_debug). flContainer is where the debug pages draw their previews. */
class ActivityReaderDebugBinding(
    @JvmField val root: FrameLayout,
    @JvmField val ivBack: View,
    @JvmField val btnNotify: View,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val flContainer: FrameLayout,
    @JvmField val notifyStub: ViewStub,
    @JvmField val bottomSheet: BaseBottomSheetView<*>,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityReaderDebugBinding {
            val root = inflater.inflate(R.layout.activity_reader_debug, null, false) as FrameLayout
            return ActivityReaderDebugBinding(
                root,
                root.findViewById(R.id.ivBack),
                root.findViewById(R.id.btnNotify),
                root.findViewById(R.id.tabLayout),
                root.findViewById(R.id.viewPager),
                root.findViewById(R.id.flContainer),
                root.findViewById(R.id.notifyStub),
                root.findViewById(R.id.bottomSheet),
            )
        }
    }
}
