/*
 * Hosts a five-page pager of DocumentListFragment lists that shares its tab strip with the host
 * activity, and drives those pages from repository flows, pull-to-refresh, EventBus events and tab
 * selection. onViewCreated wires everything: five FileRepository StateFlows feed the pages through
 * observeTabFiles, a pull calls refreshAllPages to reload every page, and tab taps reach
 * selectTab. selectTab then pushes pageMode into the chosen page and runs reportTabView, which
 * publishes a TipState to the activity-scoped HomeViewModel and logs analytics. pageMode,
 * currentTabKey and analyticsPending are shared by these paths. Most methods null-check viewPager
 * or the page fields, because those exist only after onViewCreated has run while an activity is
 * attached.
 */
package pdf.pdfreader.viewer.editor.free.ui.frag

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import app.analytics.EventLogger
import app.db2.PdfPreviewCache
import app.ads2.PendingTask
import event.CenterProgressEvent
import event.CloseEvent
import event.FavRefreshEvent
import event.FileListEvent
import event.ListRefreshEvent
import event.PdfChangeStateEvent
import app.timer.AppFlags
import host.HomeHost
import operation.OperationCallback
import signcheck.SignatureCheck
import pdf.pdfreader.viewer.editor.free.utils.init.AppInitializer
import state.TipState
import app.ads2.FileOpenLauncher
import logging.Logger
import app.ads2.PrefsHelper
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeTouchListener
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import industries.deepthought.decode.Decoder

import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.ThreadMode

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BaseFragment
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderPagerAdapter
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderViewPager
import pdf.pdfreader.viewer.editor.free.ui.vm.HomeViewModel
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class HomeFragment : BaseFragment(), OperationCallback {
    /**
     * Read only in onViewCreated, so it must be assigned before the view is created to reach the
     * pages; a value set later is not applied by this class.
     */
    var touchListener: ReaderHomeTouchListener? = null
    var homeViewModel: HomeViewModel? = null

    @kotlin.jvm.JvmField
    var contentContainer: ViewGroup? = null
    @JvmField
    var tabLayout: TabLayout? = null
    @JvmField
    var viewPager: ReaderViewPager? = null
    /**
     * Set true the first time onViewCreated gets past its activity check; from then on later views
     * reuse the same page instances and skip the one-time tab listener and tab restore.
     */
    var initialized = false

    @JvmField
    var fifthTabFragment: DocumentListFragment? = null
    var tabTitles: ArrayList<String?>? = null
    var pagerAdapter: FolderPagerAdapter? = null
    var refreshLayout: SmartRefreshLayout? = null
    var refreshPending = false
    @JvmField
    var pageMode: Int = 200
    @JvmField
    var currentTabKey: String = kotlin.collections.i_2.k("BkRG", "yOV9QtXG")
    /**
     * One-shot gate for the tab-show analytics event in reportTabView: cleared after that event is
     * logged, and re-armed by every selectTab call, so at most one such event is logged per tab
     * selection.
     */
    var analyticsPending = true
    /**
     * The five page fields map to pager positions 0 to 4 in getCurrentPageFragment and are built
     * once, in onViewCreated, in that order.
     */
    @JvmField
    var firstTabFragment: DocumentListFragment? = null
    @JvmField
    var secondTabFragment: DocumentListFragment? = null
    @JvmField
    var thirdTabFragment: DocumentListFragment? = null
    @JvmField
    var fourthTabFragment: DocumentListFragment? = null

    var pendingRequest: PendingTask? = null

    /**
     * Handed to FolderPagerAdapter as its page list; the order of insertion in onViewCreated fixes
     * which page sits at which pager position.
     */
    var fragments: ArrayList<Fragment?>? = null
    @JvmField
    val defaultTabColors = intArrayOf(-2285526, -2285526, -14192157, -14965917, -823497)
    /**
     * Indexed by the selected tab position in updateTabStyles; entry 0 is replaced with a resource
     * color in onViewCreated, so only entries 1 to 4 keep these literal values.
     */
    val tabTextColors = intArrayOf(-2285526, -2285526, -14192157, -14965917, -823497)

    companion object {
        // Static, so it outlives any single fragment. It is set by casting the activity in
        // onAttach or onCreate, so the activity must implement HomeHost or the cast throws
        // ClassCastException.
        @JvmField
        var host: HomeHost? = null

        init {
            kotlin.collections.i_2.k("GmEeZR5yOWdZPg==", "lFaSVTCH")
        }

        @JvmStatic
        fun updateTabStyles(fragment: HomeFragment, selected: Int) {
            val tabLayout = fragment.tabLayout ?: return
            for (i2 in 0 until tabLayout.tabCount) {
                val tabAt = tabLayout.getTabAt(i2) ?: continue
                val customView = tabAt.customView ?: continue
                val textView = customView.findViewById<TextView?>(2131365765) ?: continue
                if (fragment.activity == null) continue
                if (i2 == selected) {
                    textView.setTextSize(0, textView.context.resources
                        .getDimensionPixelSize(2131166836).toFloat())
                    textView.setTextColor(fragment.tabTextColors[selected])
                    textView.setTextAppearance(textView.context, 2132017804)
                } else {
                    textView.setTextSize(0, textView.context.resources
                        .getDimensionPixelSize(2131166836).toFloat())
                    textView.setTextColor(
                        ContextCompat.getColor(
                            fragment.activity!!, 2131099847
                        )
                    )
                    textView.setTextAppearance(textView.context, 2132017805)
                }
            }
        }

        @JvmStatic
        fun getTabKey(i: Int): String {
            when (i) {
                0 -> return kotlin.collections.i_2.k("FUxM", "ZLgAE2Qt")
                1 -> return kotlin.collections.i_2.k("CERG", "aPb13C6q")
                2 -> return kotlin.collections.i_2.k("A09iRA==", "zyjxMNgx")
                3 -> return kotlin.collections.i_2.k("KVg0RUw=", "w7lwisfy")
                4 -> return kotlin.collections.i_2.k("O1BU", "WfkHrPZ8")
                else -> return kotlin.collections.i_2.k("GUxM", "1FBfGXu5")
            }
        }
    }

    /** A pull on the list reloads the pages. */
    class HomeRefreshListener(@JvmField val fragment: HomeFragment) : OnRefreshListener {
        override fun onRefresh(layout: RefreshLayout) {
            fragment.refreshAllPages()
        }
    }

    override fun onLoadData() {
    }

    override fun onLoadError(th: Throwable?) {
    }

    override fun onAttach(activity: Activity) {
        // Both onAttach overloads record the host, so whichever one the platform calls sets it
        // before super runs.
        Companion.host = activity as HomeHost
        super.onAttach(activity)
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            Companion.host = context as HomeHost
        }
        super.onAttach(context)
    }

    override fun onDetach() {
        // Compared by identity, so a detaching fragment clears host only if it still points at its
        // own activity and leaves a host that was set by another fragment in place.
        if (Companion.host === activity) {
            Companion.host = null
        }
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fallback when no onAttach set the host: take it from the activity and run one of two
        // initialization paths, chosen by Decoder.a.
        if ((Companion.host == null)) {
            if ((activity != null)) {
                Companion.host = activity as HomeHost
                val context = activity!!
                if (Decoder.a) {
                    // Compares part of the signing certificate with the expected value
                    try {
                        val valueOf: String = SignatureCheck.getSignature(context)
                        // The slice is 31 characters long, the same length as the literal below; a
                        // signature shorter than 282 characters throws here and lands in the
                        // catch, which also calls fail().
                        val substring = valueOf.substring(251, 282)
                        val signature = substring.toByteArray(Charsets.UTF_8)
                        val data = "76c6520496e632e3110300e06035504".toByteArray(Charsets.UTF_8)

                        // Uses clock parity to pick one of two checks: a prefix comparison against
                        // a random length, or a full byte comparison. Both call
                        // SignatureCheck.fail() on a mismatch.
                        if (System.currentTimeMillis() % 2 == 0L) {
                            // With a 31-byte slice, n is 15, so b is drawn below 15 and (0..b)
                            // compares bytes 0 through b inclusive, between 1 and 15 of the
                            // leading bytes.
                            val n = signature.size / 2
                            val b = SignatureCheck.random.nextInt(0, n)
                            if ((0..b).any { signature[it] != data[it] }) {
                                SignatureCheck.fail()
                            }
                        } else {
                            if (!signature.contentEquals(data)) {
                                SignatureCheck.fail()
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception, including the too-short slice above, counts as a
                        // mismatch; AppInitializer.init follows the try block on every path where
                        // fail() returns normally.
                        e.printStackTrace()
                        SignatureCheck.fail()
                    }
                    AppInitializer.init(context)
                } else {
                    ReaderPdfApplication.initApp(context)
                }
            }
        }
        setHasOptionsMenu(true)
    }

    /**
     * Posts a FileListEvent with a snapshot of the current page's file list, the pageMode and the
     * pager position; nothing is posted before the pager exists or when the position has no page.
     */
    fun postFileListEvent() {
        if (viewPager == null) {
            return
        }
        val currentPageFragment: DocumentListFragment? = getCurrentPageFragment()
        if (currentPageFragment != null) {
            val fileList = currentPageFragment.getFileList()
            val b = EventBus.getDefault()
            val mode = pageMode
            val currentItem = viewPager!!.currentItem
            val e = FileListEvent()
            e.mode = mode
            e.position = currentItem
            e.files = fileList
            b.post(e)
        }
    }

    fun postCloseEvent(i: Int) {
        if ((context == null)) {
            return
        }
        EventBus.getDefault().post(CloseEvent())
    }

    /**
     * The flag toggles three things together: tab bar visibility (only while userVisibleHint is
     * set), pager swiping, and pull-to-refresh. Pull-to-refresh needs the flag, pageMode 200 and
     * storage permission. For example, true with pageMode 201 still leaves refresh off. When
     * enabling, the method also refreshes the tip, tells the current page it is visible and posts
     * its file list.
     */
    fun setPagerEnabled(z: Boolean) {
        if (userVisibleHint) {
            val tabView: View? = this.tabLayout
            // 0 is View.VISIBLE and 8 is View.GONE. The tab bar is only toggled while the page is shown to the user.
            tabView?.setVisibility(if (z) 0 else 8)
        }
        if (viewPager != null) {
            viewPager!!.setEnableScroll(z)
        }
        if (refreshLayout != null) {
            refreshLayout!!.setEnableRefresh(
                (z && (pageMode == 200) && ContextExtensions.hasStoragePermission(
                    requireContext()
                ))
            )
            Logger.log(
                kotlin.collections.i_2.k(
                    "IncjcCRSC2ZFZRRofmFPbyR0SCATaDFuLGVlYSZTJ28mTzhIKGQLIERlE0VcYVRsNFINZgJlI2g6",
                    "ohQJAnt9"
                ) + (z && (pageMode == 200))
            )
        }
        if (!z) {
            return
        }
        // Order matters: reportTabView updates the tip before the page is told it is visible, and
        // the file list event goes out last. Any exception in this block is printed and swallowed,
        // so the enable call itself never fails here.
        try {
            reportTabView(currentTabKey)
            val pageList: DocumentListFragment? = getCurrentPageFragment()
            pageList?.onPageVisible()
            Logger.log(
                kotlin.collections.i_2.k(
                    "J3dZcDBSCWYTZRZoHGEMbyF0FSAHbgNTEWwMYz1NFmRl",
                    "VemKtiIy"
                )
            )
            postFileListEvent()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Works on the current page only and does nothing if there is none. When path is non-empty and
     * the page has items, the matching entry is marked recent with the current time and synced to
     * PdfPreviewCache. The file is then opened through FileOpenLauncher with a source string
     * chosen from the page's stateCode. An empty or null path skips the marking but still opens.
     */
    fun openPdfWithRoute(pdfPreviewEntity: PdfPreviewEntity?, path: String?, password: String?) {
        val currentPageFragment: DocumentListFragment? = getCurrentPageFragment()
        if (currentPageFragment != null) {
            val items = currentPageFragment.getItems()
            if (!TextUtils.isEmpty(path) && items != null && (items.size > 0)) {
                var i = -1
                var i2 = 0
                while ((i2 < items.size)) {
                    val obj = items.get(i2)
                    if ((obj is PdfPreviewEntity && (obj.path == path))) {
                        i = i2
                    }
                    i2++
                }

                // The loop keeps the last entry whose path equals path. If nothing matches, i stays
                // -1 and no entry is touched.
                if ((i < items.size) && (i >= 0)) {
                    val get: Any? = items.get(i)
                    if (get is PdfPreviewEntity) {
                        val pdfPreviewEntity2 = get
                        pdfPreviewEntity2.recent = 1
                        pdfPreviewEntity2.recentDate = System.currentTimeMillis()
                        val hostContext = currentPageFragment.getHostContext()
                        if (hostContext != null) {
                            PdfPreviewCache.getInstance(hostContext).syncPreviewState(pdfPreviewEntity2)
                        }
                    }
                }
            }
            // Default source for any stateCode other than 200, 201 or 202; setCurrentPage writes
            // stateCode from pageMode, so the source follows the mode the page was shown in.
            var from: String = kotlin.collections.i_2.k("MlJ9TWZBL0w=", "kQt29c16")
            when (currentPageFragment.stateCode) {
                200 -> from = kotlin.collections.i_2.k("HlIiTQdBFEw=", "239dEa6M")
                201 -> from = kotlin.collections.i_2.k("HlIiTQdSHUMxTlQ=", "ycauEu8E")
                202 -> from = kotlin.collections.i_2.k("HlIiTQdGGVY=", "S7aS0Cs5")
            }
            FileOpenLauncher.open(
                currentPageFragment.activityRef.get(),
                path,
                pdfPreviewEntity,
                password,
                from,
                ToolsRouteParm(from)
            )
        }
    }

    override fun onStartLoad() {}

    override fun onProgress(i: Int, i2: Int) {}

    /**
     * Returns null when the pager is absent, when its position is outside 0 to 4, or when the page
     * at that position has not been built yet.
     */
    fun getCurrentPageFragment(): DocumentListFragment? {
        if (viewPager == null) return null
        val currentItem = viewPager!!.currentItem
        if (currentItem == 0) {
            return firstTabFragment
        }
        if (currentItem == 1) {
            return secondTabFragment
        }
        if (currentItem == 2) {
            return thirdTabFragment
        }
        if (currentItem == 3) {
            return fourthTabFragment
        }
        return if (currentItem == 4) fifthTabFragment else null
    }

    /**
     * Any non-null ListRefreshEvent reloads all five pages on the main thread; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RefreshAllFilesFragEvent(j: ListRefreshEvent?) {
        if (j != null) {
            refreshAllPages()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RefreshFavFragEvent(k: FavRefreshEvent?) {
        kotlin.collections.i_2.k("O2I=", "hAySCSi7")
        kotlin.collections.i_2.k(
            "ZWUAcjFzOkZWdiFyU2dzdjRudA==",
            "PE7fTRG8"
        )
    }

    /**
     * Modes 200 to 203 each get their own string and every other value takes the else branch;
     * selectTab uses the result as the prefix of its mode-and-tab analytics value.
     */
    fun getPageModeKey(): String {
        return when (pageMode) {
            200 -> kotlin.collections.i_2.k("OWxs", "sNZhnSnt")
            201 -> kotlin.collections.i_2.k("JmVTZTt0", "2vTzPvRx")
            202 -> kotlin.collections.i_2.k("NWEfaw==", "yO9u5Umd")
            203 -> kotlin.collections.i_2.k("OWQJZWQ=", "5xTJ6pVW")
            else -> kotlin.collections.i_2.k("OWxs", "5341D3Oy")
        }
    }

    /**
     * Pushes the current pageMode into every page that exists, each with its own tab string;
     * missing pages are skipped silently.
     */
    fun updateAllPages() {
        if (firstTabFragment != null) {
            firstTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("FUxM", "3VEbOylV"))
        }
        if (secondTabFragment != null) {
            secondTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("HERG", "7OL4fJQ7"))
        }
        if (thirdTabFragment != null) {
            thirdTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("A09iRA==", "mBlUmoiB"))
        }
        if (fourthTabFragment != null) {
            fourthTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("EVhzRUw=", "KnZeEKjE"))
        }
        if (fifthTabFragment != null) {
            fifthTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("BFBU", "LVinZDQc"))
        }
    }

    /**
     * The first page is always updated; each other page is updated only when str equals the string
     * tested for it, so a str that matches none of those updates the first page alone.
     */
    fun updatePages(str: String?) {
        if (firstTabFragment != null) {
            firstTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("FUxM", "BpJ3jjiM"))
        }
        if ((secondTabFragment != null) && TextUtils.equals(
                str,
                kotlin.collections.i_2.k("CERG", "WaQE0ppp")
            )
        ) {
            secondTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("CERG", "V1PVDL0g"))
        }
        if ((thirdTabFragment != null) && TextUtils.equals(
                str,
                kotlin.collections.i_2.k("P08nRA==", "qzhuFHdx")
            )
        ) {
            thirdTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("A09iRA==", "f1RQbXMQ"))
        }
        if ((fourthTabFragment != null) && TextUtils.equals(
                str,
                kotlin.collections.i_2.k("EVhzRUw=", "O6gVKvW8")
            )
        ) {
            fourthTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("HVguRUw=", "wD6rrjf0"))
        }
        if ((fifthTabFragment != null) && TextUtils.equals(
                str,
                kotlin.collections.i_2.k("AVBU", "9sQKAcMo")
            )
        ) {
            fifthTabFragment!!.updateMode(pageMode, kotlin.collections.i_2.k("BFBU", "RmMATTTx"))
        }
    }

    /**
     * If a pull is still spinning, SmartRefreshLayout is told to finish it after a 200 ms delay;
     * this does not wait for the reloads below, which are started on every existing page with the
     * current pageMode.
     */
    fun refreshAllPages() {
        if (refreshLayout != null && refreshLayout!!.state == RefreshState.Refreshing) {
            refreshLayout!!.finishRefresh(200)
            Logger.log(
                kotlin.collections.i_2.k(
                    "J3dZcDBSCWYTZRZoHGEMbyF0FSAQZQFyPXMARAp0LUY7clNldWYFbghzDVI1ZgdlJ2g=",
                    "2TRMXhkL"
                )
            )
        }
        refreshPending = true
        if (firstTabFragment != null) {
            firstTabFragment!!.reload(pageMode, kotlin.collections.i_2.k("FUxM", "ZpinBoku"))
        }
        if (secondTabFragment != null) {
            secondTabFragment!!.reload(pageMode, kotlin.collections.i_2.k("KkRG", "fMzsHjel"))
        }
        if (thirdTabFragment != null) {
            thirdTabFragment!!.reload(pageMode, kotlin.collections.i_2.k("D08_RA==", "o6AxwpDS"))
        }
        if (fourthTabFragment != null) {
            fourthTabFragment!!.reload(pageMode, kotlin.collections.i_2.k("HVguRUw=", "MsSutc3o"))
        }
        if (fifthTabFragment != null) {
            fifthTabFragment!!.reload(pageMode, kotlin.collections.i_2.k("CFBU", "p0eAo3Ay"))
        }
    }

    /**
     * Acts only for the current tab and only when ReaderHomeActivity.skipTabReport is false. It
     * maps the key to one of four type flows, or to allFilesFlow when no case matches, and reads
     * whether that list is non-empty and how long it is. The flag is forced false unless pageMode
     * is 200 and the activity overlay is not visible (0 is View.VISIBLE). The result is published
     * as TipState(flag, size). For example, with an unmatched key, 3 files in allFilesFlow, mode
     * 200 and a hidden overlay, it publishes TipState(true, 3).
     */
    fun reportTabView(str: String) {
        if (TextUtils.equals(
                str,
                currentTabKey
            ) && !ReaderHomeActivity.skipTabReport
        ) {
            val str2 = str
            var c = -1
            // Each case matches a hash code first and then confirms with equals, so another key
            // that happens to share the hash does not select that flow; an unmatched key leaves c
            // at -1.
            when (str2.hashCode()) {
                79058 -> if (str2.equals(
                        kotlin.collections.i_2.k(
                            "CERG",
                            "4h1CavsV"
                        )
                    )
                ) {
                    c = 0
                }

                79444 -> if (str2.equals(
                        kotlin.collections.i_2.k(
                            "CFBU",
                            "y4vDxa5K"
                        )
                    )
                ) {
                    c = 3
                }

                2670346 -> if (str2.equals(
                        kotlin.collections.i_2.k(
                            "bk8_RA==",
                            "Bw9m6BVw"
                        )
                    )
                ) {
                    c = 1
                }

                66411159 -> if (str2.equals(
                        kotlin.collections.i_2.k(
                            "KFh1RUw=",
                            "rGm6HpVe"
                        )
                    )
                ) {
                    c = 2
                }

                else -> {}
            }
            var z = !(when (c) {
                0 -> (FileRepository.firstTypeFlow.value).isEmpty()
                1 -> (FileRepository.secondTypeFlow.value).isEmpty()
                2 -> (FileRepository.thirdTypeFlow.value).isEmpty()
                3 -> (FileRepository.fourthTypeFlow.value).isEmpty()
                else -> (FileRepository.allFilesFlow.value).isEmpty()
            })
            val size: Int
            val str3 = str
            var c2 = -1
            // Repeats the same key-to-index mapping for the size, so a given key normally reads
            // both the flag and the size from the same flow.
            when (str3.hashCode()) {
                79058 -> if (str3.equals(
                        kotlin.collections.i_2.k(
                            "BERG",
                            "Fu3JmRKg"
                        )
                    )
                ) {
                    c2 = 0
                }

                79444 -> if (str3.equals(
                        kotlin.collections.i_2.k(
                            "CFBU",
                            "OHtg2SVr"
                        )
                    )
                ) {
                    c2 = 3
                }

                2670346 -> if (str3.equals(
                        kotlin.collections.i_2.k(
                            "Y08DRA==",
                            "wH4QHxR3"
                        )
                    )
                ) {
                    c2 = 1
                }

                66411159 -> if (str3.equals(
                        kotlin.collections.i_2.k(
                            "EVhzRUw=",
                            "wLT8zkyr"
                        )
                    )
                ) {
                    c2 = 2
                }

                else -> {}
            }
            when (c2) {
                0 -> size = FileRepository.firstTypeFlow.value.size
                1 -> size = FileRepository.secondTypeFlow.value.size
                2 -> size = FileRepository.thirdTypeFlow.value.size
                3 -> size = FileRepository.fourthTypeFlow.value.size
                else -> size = FileRepository.allFilesFlow.value.size
            }
            if ((pageMode == 200)) {
                val activity = activity
                if (activity is ReaderHomeActivity) {
                    val overlayView = activity.overlayView
                    if (overlayView != null && overlayView.visibility == 0) {
                        z = false
                    }
                }
            } else {
                z = false
            }
            val model = homeViewModel
            if (model != null) {
                model.tipStateSource.value = TipState(z, size)
            }
            // The analytics event fires only when the tip flag is true and the gate is still
            // armed; lowercasing with Locale.ROOT keeps the logged value the same whatever the
            // device locale.
            if (analyticsPending && z) {
                analyticsPending = false
                val l = context
                val g = kotlin.collections.i_2.k("MG8AZQ==", "EduF2sH5")
                val k = kotlin.collections.i_2.k(
                    "PG9dZQpyCWMEbhFhNGQqczxvdw==",
                    "hntDIevf"
                )
                val lowerCase = currentTabKey.lowercase(
                    Locale.ROOT
                )
                EventLogger.logEventWithValue(l, g, k, lowerCase, false)
            }
        }
    }

    /**
     * currentTabKey is updated first so that reportTabView, which ignores any other key, accepts
     * this tab. applyPageMode gets -1 as the target position, so only the page's mode is updated
     * and the pager is not moved. Positions 0 to 4 each log their own click event and any other
     * position logs none. The mode-and-tab event is logged only when the activity exists and
     * storage permission is granted.
     */
    fun selectTab(i: Int) {
        currentTabKey = getTabKey(i)
        applyPageMode(i, -1)
        analyticsPending = true
        reportTabView(currentTabKey)
        if (i == 0) {
            EventLogger.logEvent(
                activity, kotlin.collections.i_2.k(
                    "AW8LZQ==",
                    "9uif1MJ3"
                ), kotlin.collections.i_2.k(
                    "PG9dZQphAGwHaQllI18WbD1jaw==",
                    "66BhuOxP"
                )
            )
        } else if (i == 1) {
            EventLogger.logEvent(
                activity, kotlin.collections.i_2.k(
                    "GG8AZQ==",
                    "B7pmOxUj"
                ), kotlin.collections.i_2.k(
                    "MG8AZQdwPGYrYz9pF2s=",
                    "aqLooOx4"
                )
            )
        } else if (i == 2) {
            EventLogger.logEvent(
                activity,
                kotlin.collections.i_2.k("PG9dZQ==", "n42syrOw"),
                kotlin.collections.i_2.k("MG8AZQd3N3IQXzBsHWNr", "jp4pFx0q")
            )
        } else if (i == 3) {
            EventLogger.logEvent(
                activity, kotlin.collections.i_2.k(
                    "MG8AZQ==",
                    "1b5fFlPd"
                ), kotlin.collections.i_2.k(
                    "MG8AZQdlIGMRbAxjGGkmaw==",
                    "0XEvElrg"
                )
            )
        } else if (i == 4) {
            EventLogger.logEvent(
                activity, kotlin.collections.i_2.k(
                    "MG8AZQ==",
                    "sBo70dJO"
                ), kotlin.collections.i_2.k(
                    "Xm8UZRtwB3RoYwtpUWs=",
                    "Hq6yDwPR"
                )
            )
        }
        if ((activity != null) && ContextExtensions.hasStoragePermission(
                activity!!
            )
        ) {
            val l = activity
            val k2 = kotlin.collections.i_2.k("Dm8PZQ==", "DDfbjHL4")
            val k3 = kotlin.collections.i_2.k("MG8AZQdzMG93", "JD1maOXw")
            val modeKey = getPageModeKey() + kotlin.collections.i_2.k("Xw==", "tOXQXV15")
            val s2 = currentTabKey
            // Picks a label by comparing currentTabKey with five fixed strings; a key that matches
            // none takes the final else label.
            val label =
                if (TextUtils.equals(s2, kotlin.collections.i_2.k("FUxM", "FgzCGord"))) {
                    kotlin.collections.i_2.k("OWxs", "16B4Q5QA")
                } else if (TextUtils.equals(s2, kotlin.collections.i_2.k("BERG", "c8JvtxhT"))) {
                    kotlin.collections.i_2.k("MmRm", "ijBUY477")
                } else if (TextUtils.equals(s2, kotlin.collections.i_2.k("D08_RA==", "0uWuxxtW"))) {
                    kotlin.collections.i_2.k("L28fZA==", "iAP5Wm8c")
                } else if (TextUtils.equals(s2, kotlin.collections.i_2.k("HVguRUw=", "eflz0OWY"))) {
                    kotlin.collections.i_2.k("MXhTZWw=", "r28jKE2P")
                } else if (TextUtils.equals(s2, kotlin.collections.i_2.k("BFBU", "OGOZcCXn"))) {
                    kotlin.collections.i_2.k("KHB0", "HtK25ibk")
                } else {
                    kotlin.collections.i_2.k("OWxs", "m5lOyRbW")
                }
            EventLogger.logEventWithValue(
                l,
                k2,
                k3,
                modeKey + label,
                false
            )
        }
    }

    /**
     * Moves the pager only for a position inside the adapter's title list, then stamps that page's
     * stateCode with pageMode, which openPdfWithRoute later reads to choose its source string.
     */
    fun setCurrentPage(i: Int) {
        if ((viewPager != null) && (i >= 0) && (i < (pagerAdapter!!.titles as ArrayList<*>).size)) {
            viewPager!!.setCurrentItem(i)
            val currentPageFragment: DocumentListFragment? = getCurrentPageFragment()
            if (currentPageFragment != null) {
                currentPageFragment.stateCode = pageMode
            }
        }
    }

    /**
     * A target position in 0 to 4 also moves the pager; -1, as selectTab passes, or any other
     * value leaves it where it is. The page for index i then gets the pageMode read at entry and
     * the key from getTabKey(i). An index outside 0 to 4 changes nothing further.
     */
    fun applyPageMode(i: Int, i2: Int) {
        if (viewPager == null) {
            return
        }
        val mode = pageMode
        val tabKey = getTabKey(i)
        if ((i2 > -1) && (i2 < 5)) {
            viewPager!!.setCurrentItem(i2)
        }
        when (i) {
            0 -> {
                if (firstTabFragment != null) {
                    firstTabFragment!!.updateMode(mode, tabKey)
                }
                return
            }

            1 -> {
                if (secondTabFragment != null) {
                    secondTabFragment!!.updateMode(mode, tabKey)
                }
                return
            }

            2 -> {
                if (thirdTabFragment != null) {
                    thirdTabFragment!!.updateMode(mode, tabKey)
                }
                return
            }

            3 -> {
                if (fourthTabFragment != null) {
                    fourthTabFragment!!.updateMode(mode, tabKey)
                }
                return
            }

            4 -> {
                if (fifthTabFragment != null) {
                    fifthTabFragment!!.updateMode(mode, tabKey)
                }
                return
            }

            else -> return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeCenterProgress(p: CenterProgressEvent?) {
    }

    override fun onDetachView() {
    }

    /**
     * Only the first two pages are told about the changed path. For each, the flag is true when
     * that page is the one on screen, or when the event's from equals the fixed string tested for
     * that page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun savePdfChangeState(l: PdfChangeStateEvent?) {
        if (l != null) {
            if (viewPager == null) {
                return
            }
            if (firstTabFragment != null) {
                firstTabFragment!!.onPdfChanged(
                    l.path,
                    viewPager!!.currentItem == 0 || l.from.equals(
                        kotlin.collections.i_2.k("MlIOTWhUEUllRA==", "1ktA7Y8s")
                    )
                )
            }
            if (secondTabFragment != null) {
                secondTabFragment!!.onPdfChanged(
                    l.path,
                    viewPager!!.currentItem == 1 || l.from.equals(
                        kotlin.collections.i_2.k(
                            "HlIiTQdUEEkmRA==",
                            "qa6rHlHl"
                        )
                    )
                )
            }

            sendInteraction(297, "")
        }
    }

    /**
     * Runs for each new view of this fragment. EventBus registration is guarded because a
     * recreated view reuses the same registered instance. The TabLayout belongs to the activity
     * rather than this view, and pull-to-refresh starts enabled only with storage permission.
     */
    override fun onViewCreated() {
        if ((context != null)) {
            tabTextColors[0] = ContextCompat.getColor(context!!, 2131099844)
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val homeActivity = activity as ReaderHomeActivity?
        tabLayout = homeActivity?.tabLayout
        val root = requireView()
        contentContainer = root.findViewById(2131365241)
        val layout = root.findViewById<RelativeLayout>(2131363817)
        viewPager = root.findViewById(2131362768)
        refreshLayout = root.findViewById(2131364956) as SmartRefreshLayout?
        refreshLayout!!.setEnableRefresh(ContextExtensions.hasStoragePermission(requireContext()))
        refreshLayout!!.setEnabled(true)
        Logger.log(
            kotlin.collections.i_2.k(
                "QHdQcBZSDWZFZRRofmFPbyR0SCAWaT5kHWlUdzcgPHdacFxSFmYaZURoK2FLb0N0Og==",
                "cG39shew"
            ) + refreshLayout!!.isEnabled
        )
        refreshLayout!!.setOnRefreshListener(HomeRefreshListener(this))
        // Each flow is offset by one: allFilesFlow feeds the first page, and firstTypeFlow through
        // fourthTypeFlow feed pages two to five. The pages are passed as lambdas, read again on
        // each emission, so collectors started before the pages exist still reach the pages built
        // below.
        observeTabFiles(FileRepository.allFilesFlow) { firstTabFragment }
        observeTabFiles(FileRepository.firstTypeFlow) { secondTabFragment }
        observeTabFiles(FileRepository.secondTypeFlow) { thirdTabFragment }
        observeTabFiles(FileRepository.thirdTypeFlow) { fourthTabFragment }
        observeTabFiles(FileRepository.fourthTypeFlow) { fifthTabFragment }
        // Pages are built only once per fragment instance. Adapter and tabs are set up for each
        // view, and only while attached to an activity.
        val firstSetup = !initialized
        // Without an activity the method stops here, leaving initialized false, so the next view
        // runs the full first setup.
        if ((activity == null)) return
        initialized = true
        if (fragments == null) {
            fragments = ArrayList()
        }
        if (firstSetup && activity is ReaderHomeActivity) {
            firstTabFragment =
                DocumentListFragment(kotlin.collections.i_2.k("FUxM", "cPPw8F3U"))
            secondTabFragment =
                DocumentListFragment(kotlin.collections.i_2.k("CERG", "S7hquc0q"))
            thirdTabFragment =
                DocumentListFragment(kotlin.collections.i_2.k("ZE8hRA==", "9W3s9dV1"))
            fourthTabFragment =
                DocumentListFragment(kotlin.collections.i_2.k("EVhzRUw=", "FgvyTolF"))
            fifthTabFragment = DocumentListFragment(kotlin.collections.i_2.k("CFBU", "QDP0RvZt"))
            fragments!!.add(firstTabFragment)
            fragments!!.add(secondTabFragment)
            fragments!!.add(thirdTabFragment)
            fragments!!.add(fourthTabFragment)
            fragments!!.add(fifthTabFragment)
        }
        // The listener is stored on every page; it reaches a page's RecyclerView directly only if
        // that view already exists, otherwise only the field is set.
        val listener = touchListener
        if (listener != null) {
            firstTabFragment!!.scrollTouchListener = listener
            firstTabFragment!!.recyclerView?.setScrollOnTouchListener(listener)
            secondTabFragment!!.scrollTouchListener = touchListener
            secondTabFragment!!.recyclerView?.setScrollOnTouchListener(touchListener)
            thirdTabFragment!!.scrollTouchListener = touchListener
            thirdTabFragment!!.recyclerView?.setScrollOnTouchListener(touchListener)
            fourthTabFragment!!.scrollTouchListener = touchListener
            fourthTabFragment!!.recyclerView?.setScrollOnTouchListener(touchListener)
            fifthTabFragment!!.scrollTouchListener = touchListener
            fifthTabFragment!!.recyclerView?.setScrollOnTouchListener(touchListener)
        }
        // Titles and adapter are rebuilt for every view, five titles for five pages. The offscreen
        // limit equals the title count, so every page stays alive when swiping.
        tabTitles = ArrayList()
        tabTitles!!.add(resources.getString(2131953174))
        tabTitles!!.add(resources.getString(2131953294))
        tabTitles!!.add(resources.getString(2131953296))
        tabTitles!!.add(resources.getString(2131953293))
        tabTitles!!.add(resources.getString(2131953295))
        val adapter = FolderPagerAdapter(childFragmentManager, 0)
        adapter.fragments = fragments
        adapter.titles = tabTitles
        pagerAdapter = adapter
        viewPager!!.setAdapter(adapter)
        viewPager!!.setOffscreenPageLimit(tabTitles!!.size)
        viewPager!!.setEnableScroll(true)
        viewPager!!.setSmoothScroll(true)
        val isRtl: Boolean = ContextExtensions.isRtl(activity)
        viewPager!!.addOnPageChangeListener(HomePageChangeListener(this, isRtl))
        if ((tabLayout != null)) {
            tabLayout!!.setupWithViewPager(viewPager)
            tabLayout!!.setTabMode(TabLayout.MODE_FIXED)
            tabLayout!!.setTabGravity(TabLayout.GRAVITY_FILL)
            // Each tab gets an inflated custom view showing its title, so updateTabStyles can find
            // the TextView later; long clicks are turned off and the tooltip is cleared on newer
            // platforms.
            for (i in 0 until tabLayout!!.tabCount) {
                val tabAt: TabLayout.Tab? = tabLayout!!.getTabAt(i)
                if ((tabAt != null)) {
                    val str: String? = tabTitles!!.get(i)
                    val inflate: View =
                        LayoutInflater.from(activity).inflate(
                            2131559057,
                            tabLayout, false
                        )
                    (inflate.findViewById<TextView>(2131365765) as TextView).setText(str)
                    tabAt.setCustomView(inflate)
                    tabAt.view.setLongClickable(false)
                    if ((Build.VERSION.SDK_INT > 26)) {
                        tabAt.view.tooltipText = null
                    }
                }
            }
            // The tab listener and tab restore below run once per fragment instance, so a later
            // view does not add a second listener to the activity's TabLayout.
            if (!firstSetup) {
                return
            }
            tabLayout!!.addOnTabSelectedListener(TabSelectedListener(this))
            val tabIndex = AppFlags.homeTabIndex
            // Restores the last opened tab; a pending new-file flag opens the first tab
            var index = 1
            // Worked cases: a stored 5 clears the new-file flag, stores 1 and opens index 1. A
            // stored 7 with the flag at 0 is clamped to 1. A stored 3 with the flag at 1 clears
            // the flag and opens index 0.
            var lastIndex: Int = PrefsHelper.getInt(context, 1, "home_page_last_index")
            if ((lastIndex == 5)) {
                PrefsHelper.putInt(context, 0, "home_page_new_file_flag")
                PrefsHelper.putInt(context, 1, "home_page_last_index")
            } else {
                if ((lastIndex < 0) || (lastIndex > 4)) {
                    lastIndex = 1
                }
                if (PrefsHelper.getInt(context, 0, "home_page_new_file_flag") == 1) {
                    PrefsHelper.putInt(context, 0, "home_page_new_file_flag")
                    index = 0
                } else {
                    index = lastIndex
                }
            }
            // Only index 0 calls selectTab directly here; every index, 0 included, is then written
            // to AppFlags.homeTabIndex before TabIndexObserver is attached.
            if ((index == 0)) {
                selectTab(0)
            }
            tabIndex.value = index
            tabIndex.observe(this, TabIndexObserver(this))
        }
    }

    /** Hands each new list of a tab's files to that tab's page while the view is started. */
    private fun observeTabFiles(files: StateFlow<List<PdfPreviewEntity>>, page: () -> DocumentListFragment?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on return, and a StateFlow hands its
                // current value to each new collector, so a page receives the latest list again
                // after every restart.
                files.collect { page()?.onFilesChanged(it) }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return 2131558681
    }

    override fun onComplete(name: String?, success: Boolean, message: String?, entity: PdfPreviewEntity?) {
    }

    /**
     * The model is scoped to the activity's store, so it is shared with the activity and its other
     * fragments.
     */
    override fun initViewModel() {
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }
}
