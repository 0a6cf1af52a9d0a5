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
import views.ViewLookup
import pdf.pdfreader.viewer.editor.free.R
import kotlin.collections.i_2
import android.widget.TextView
import android.widget.RelativeLayout
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.widget.CommonEmptyView

/**
 * The views of view_root_view, the search screen (ReaderSearchActivity), bound by [inflate]:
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

    companion object {
        /**
         * Inflates view_root_view and binds its views; a missing view fails with its resource name.
         * Copied from app.ui.ViewFactory kind 24 (the screen's lazy binding), which stays out of the build.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SearchBinding {
            val root = inflater.inflate(R.layout.view_root_view, null as ViewGroup?, false)
            var missingId = 2131362484
            if ((ViewLookup.findChildViewById(2131362484, root) as AppCompatImageView?) != null) {
                missingId = 2131362486
                val loadingView = ViewLookup.findChildViewById(2131362486, root)
                if (loadingView != null) {
                    missingId = 2131362525
                    val frameLayout = ViewLookup.findChildViewById(2131362525, root) as FrameLayout?
                    if (frameLayout != null) {
                        missingId = 2131362914
                        val editText = ViewLookup.findChildViewById(2131362914, root) as AppCompatEditText?
                        if (editText != null) {
                            missingId = 2131363154
                            val group = ViewLookup.findChildViewById(2131363154, root) as Group?
                            if (group != null) {
                                missingId = 2131363196
                                val recyclerView = ViewLookup.findChildViewById(2131363196, root) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = 2131363463
                                    if ((ViewLookup.findChildViewById(2131363463, root) as AppCompatImageView?) != null) {
                                        missingId = 2131363470
                                        if ((ViewLookup.findChildViewById(2131363470, root) as TextView?) != null) {
                                            missingId = 2131363588
                                            val imageView = ViewLookup.findChildViewById(2131363588, root) as AppCompatImageView?
                                            if (imageView != null) {
                                                val rootLayout = root as ConstraintLayout
                                                missingId = 2131364658
                                                val scrollView = ViewLookup.findChildViewById(2131364658, root) as NestedScrollView?
                                                if (scrollView != null) {
                                                    missingId = 2131364660
                                                    if ((ViewLookup.findChildViewById(2131364660, root) as RelativeLayout?) != null) {
                                                        missingId = 2131364777
                                                        val emptyView = ViewLookup.findChildViewById(2131364777, root) as CommonEmptyView?
                                                        if (emptyView != null) {
                                                            missingId = 2131364781
                                                            val tabLayout = ViewLookup.findChildViewById(2131364781, root) as TabLayout?
                                                            if (tabLayout != null) {
                                                                missingId = 2131364782
                                                                val tabDivider = ViewLookup.findChildViewById(2131364782, root)
                                                                if (tabDivider != null) {
                                                                    missingId = 2131364784
                                                                    val viewPager = ViewLookup.findChildViewById(2131364784, root) as ViewPager?
                                                                    if (viewPager != null) {
                                                                        return SearchBinding(rootLayout, loadingView, frameLayout, editText, group, recyclerView, imageView, scrollView, emptyView, tabLayout, tabDivider, viewPager)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // a required child view is missing from the inflated layout
            val resourceName = root.getResources().getResourceName(missingId)
            throw NullPointerException(i_2.k("", "") + resourceName)
        }
    }
}
