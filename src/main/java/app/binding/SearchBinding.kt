package app.binding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.widget.CommonEmptyView

/**
 * The views of view_root_view, the search screen (ReaderSearchActivity), bound by ViewFactory 24:
 * the query box, the history (group and list), and the result tabs over their pager.
 */
class SearchBinding(
    private val rootView: ConstraintLayout,
    @JvmField val loadingView: View,
    @JvmField val adContainer: FrameLayout,
    @JvmField val searchInput: AppCompatEditText,
    @JvmField val historyGroup: Group,
    @JvmField val historyList: RecyclerView,
    @JvmField val clearHistoryButton: AppCompatImageView,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val emptyView: CommonEmptyView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val tabDivider: View,
    @JvmField val viewPager: ViewPager,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
