/*
 * Tracks ViewPager paging for the home fragment and keeps the TabLayout indicator colour and tab
 * styles in step with it. onPageScrollStateChanged stores the scroll state and onPageSelected
 * stores the selected page. onPageScrolled reads both: when a page comes to rest it applies that
 * page's colour directly. When a drag passes the halfway point, or the pager settles on a
 * different page, it starts a short animation through animateToPage, and TabColorAnimationListener
 * handles that animation's progress. onPageSelected also runs the integrity checks, saves the page
 * index and posts a SelectionChangedEvent.
 */
package pdf.pdfreader.viewer.editor.free.ui.frag

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.viewpager.widget.ViewPager
import org.greenrobot.eventbus.EventBus
import event.SelectionChangedEvent
import signcheck.SignatureCheck
import industries.deepthought.decode.Decoder
import java.util.Arrays
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import app.ads2.PrefsHelper
import certcheck.CertificateCheck

/**
 * 首页 ViewPager 的页面切换监听：同步 TabLayout 指示器颜色与 Tab 文字样式，
 * 并在选中页变化时记录页码、发送选择状态事件。
 */
class HomePageChangeListener(
    val fragment: HomeFragment,
    val suppressFirstPageCallback: Boolean,
) : ViewPager.OnPageChangeListener {
    /**
     * Last value from onPageScrollStateChanged; onPageScrolled acts on 1 (dragging) and 2
     * (settling) and does nothing extra for other values.
     */
    var scrollState = 0
    /**
     * Set by onPageSelected; the settling branch of onPageScrolled compares it with currentPage.
     */
    var selectedPage = 0
    /**
     * Page whose tab styling is currently applied; it is updated as soon as a switch is triggered,
     * so the same switch is not repeated on the next scroll callback.
     */
    var currentPage = 0
    /**
     * Created lazily by ensureAnimator and reused for every tab switch.
     */
    var animator: ValueAnimator? = null

    /** Runs once the tab animation is past its middle (TabColorAnimationListener). */
    fun interface PageSettleCallback : Runnable

    /**
     * 懒创建 Tab 切换动画（0→1，150ms）。
     */
    fun ensureAnimator() {
        // Only the first call creates the animator; later calls keep the same instance, so
        // animateToPage cancels a running switch instead of starting a second animator.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(150L)
            animator?.interpolator = LinearInterpolator()
        }
    }

    /**
     * 重新启动 Tab 切换动画，动画进度交给 [TabColorAnimationListener] 处理。
     *
     * [cb] 动画回调 — 可空 PageSettleCallback
     */
    fun animateToPage(position: Int, cb: PageSettleCallback?) {
        val running = animator
        // ensureAnimator must run first, because these non-null assertions throw while animator is
        // still null. Cancelling stops a switch that is still in progress.
        running!!.cancel()
        // Old listeners are cleared before the new one is added, so exactly one
        // TabColorAnimationListener remains, for the newest target page and callback.
        animator!!.removeAllUpdateListeners()

        animator!!.addUpdateListener(TabColorAnimationListener(this, cb, position))

        animator!!.start()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val host = fragment
        // A zero offset with zero pixels means the pager rests exactly on position, so the
        // indicator colour is applied directly without animation.
        if (positionOffset == 0.0f && positionOffsetPixels == 0) {
            currentPage = position
            // Styling happens only when hosted in ReaderHomeActivity; otherwise currentPage is
            // still updated but nothing is styled.
            if ((host.activity as? ReaderHomeActivity) != null) {
                // defaultTabColors is indexed by page, so it needs an entry for every page.
                val color = host.defaultTabColors[position]
                val tabs = host.tabLayout
                tabs?.setSelectedTabIndicatorColor(color)
                host.postCloseEvent(position)
                HomeFragment.updateTabStyles(host, position)
            }
        }
        val state = scrollState
        when (state) {
            // Settling: if the target differs from the styled page (e.g. a jump from 0 to 2 while
            // currentPage is 0), animate to it and update the styles in the callback.
            2 -> {
                val selected = selectedPage
                if (selected != currentPage) {
                    ensureAnimator()
                    animateToPage(selectedPage, PageSettleCallback {
                        host.postCloseEvent(selectedPage)
                        HomeFragment.updateTabStyles(host, selectedPage)
                    })
                    // Set immediately, so later settling callbacks for the same target do nothing.
                    currentPage = selectedPage
                }
            }
            // Dragging: position is the left-hand page and positionOffset is the fraction moved
            // toward position + 1.
            1 -> {
                val current = currentPage
                val suppress = suppressFirstPageCallback
                if (current == position) {
                    // A forward drag from the styled page past half switches the styling early;
                    // e.g. currentPage 0, position 0 and offset 0.6 make page 1 current.
                    if (positionOffset > 0.5f) {
                        ensureAnimator()
                        animateToPage(position + 1, null)
                        HomeFragment.updateTabStyles(host, position + 1)
                        // onFirstPageScrolled is reported when leaving page 0 forward, unless
                        // suppressFirstPageCallback is set.
                        if (!suppress && position == 0) {
                            val activity = host.activity
                            if (activity is ReaderHomeActivity) {
                                activity.onFirstPageScrolled()
                            }
                        }
                        currentPage = position + 1
                    }
                } else if (currentPage > position && positionOffset < 0.5f) {
                    ensureAnimator()
                    animateToPage(position, null)
                    HomeFragment.updateTabStyles(host, position)
                    // Here position 0 means the drag is returning to the first page.
                    if (!suppress && position == 0) {
                        val activity = host.activity
                        if (activity is ReaderHomeActivity) {
                            activity.onFirstPageScrolled()
                        }
                    }
                    currentPage = position
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Read by onPageScrolled; ViewPager passes 0, 1 or 2.
        scrollState = state
    }

    override fun onPageSelected(position: Int) {
        // Stored first so the settling branch of onPageScrolled can animate toward it.
        selectedPage = position
        val host = fragment
        val context = host.context
        // Without a context both checks are skipped, but the rest of the method still runs.
        if (context != null) {
            // When Decoder.isLoaded, each of two sources is compared with a fixed 31-character
            // string; otherwise the application's own check runs. Any mismatch or exception,
            // including substring throwing on a short source, calls fail().
            if (Decoder.isLoaded) {
                // 签名校验：随机抽查前半段字节或整段比较，不一致则终止
                try {
                    val source = SignatureCheck.getSignature(context).substring(171, 202)
                    val actual = source.toByteArray(Charsets.UTF_8)
                    val expected = "961311630140603550407130d4d6f75".toByteArray(Charsets.UTF_8)
                    // The clock's parity decides whether a random-length prefix or the whole array
                    // is compared.
                    if (System.currentTimeMillis() % 2 == 0L) {
                        // For a 31-byte value, size / 2 is 15, which bounds end; indices 0 through
                        // end are compared.
                        val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                        var index = 0
                        var result = 0
                        while (true) {
                            // If every compared index matches, result becomes 134217728, which
                            // equals 0x8000000, so the xor below is 0 and fail() is not called.
                            if (index > end) {
                                result = 134217728
                                break
                            }
                            if (actual[index] != expected[index]) {
                                // A mismatch sets result to 16; 16 xor 0x8000000 is nonzero, so
                                // fail() runs.
                                result = 16
                                break
                            }
                            index++
                        }
                        if ((result xor 0x8000000) != 0) {
                            SignatureCheck.fail()
                        }
                    } else if (!Arrays.equals(expected, actual)) {
                        SignatureCheck.fail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SignatureCheck.fail()
                }
                try {
                    // Same procedure as above, applied to CertificateCheck with its own range and
                    // expected string.
                    val source = CertificateCheck.getSignature(context).substring(2420, 2451)
                    val actual = source.toByteArray(Charsets.UTF_8)
                    val expected = "8e3c53cedf12fd2a9df223f2d3e7cf5".toByteArray(Charsets.UTF_8)
                    if (System.currentTimeMillis() % 2 == 0L) {
                        val end = CertificateCheck.random.nextInt(0, actual.size / 2)
                        var index = 0
                        var result = 0
                        while (true) {
                            if (index > end) {
                                result = 134217728
                                break
                            }
                            if (actual[index] != expected[index]) {
                                result = 16
                                break
                            }
                            index++
                        }
                        if ((result xor 0x8000000) != 0) {
                            CertificateCheck.fail()
                        }
                    } else if (!Arrays.equals(expected, actual)) {
                        CertificateCheck.fail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    CertificateCheck.fail()
                }
            } else {
                // When Decoder is not loaded, the application's verifyIntegrity runs instead.
                ReaderPdfApplication.verifyIntegrity(context)
            }
        }

        // currentTabKey must be set before the event below, which carries it.
        host.currentTabKey = HomeFragment.getTabKey(position)

        // 记录首页最后停留的页码
        PrefsHelper.putInt(host.context, position, "home_page_last_index")

        // With no current page fragment the method ends here and no event is posted; the tab key
        // and saved index are already written.
        val fileListFragment = host.getCurrentPageFragment() ?: return
        // The same flag fills both the first and the last event arguments.
        val fileChange = fileListFragment.selectedCount > 0

        EventBus.getDefault().post(
            SelectionChangedEvent(fileChange, host.pageMode, host.currentTabKey, fileChange)
        )
    }
}
