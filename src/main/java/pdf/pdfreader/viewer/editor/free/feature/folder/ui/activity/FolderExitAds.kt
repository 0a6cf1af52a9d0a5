package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

// The folder screen's leaving flow (ReaderFolderActivity.commonBack): an interstitial or a native
// exit ad, then a store review prompt. Ads and the store's review service are not rebuilt here:
// these are plain stand-ins in which no ad is ever loaded and no review sheet opens, so leaving
// always goes on to finish the screen.

/** What this session has already shown while leaving the folder screen. */
object SessionFlag {
    /** An interstitial may be shown when leaving; off, there is no ad SDK. */
    @JvmField var canFolderShowInter = false
    @JvmField var isGoogleReview = false
    @JvmField var isSystemReview = false
    @JvmField var isNativeFolderExitShow = false
}

/** The folder screen's interstitial: no ad SDK, so none is ever available. */
object InterFolderHelper {
    fun isInterAvailable(): Boolean = false

    fun loadFolder(activity: Activity) {}

    fun showInterAdIfAvailable(activity: Activity, onDone: () -> Unit) = onDone()
}

/** The folder screen's native exit ad: no ad SDK, so nothing is preloaded or shown. */
object NativeExitUtils {
    @JvmField var loadFolderNativeDeferred = false

    fun preloadFolderExitFRecN(activity: Activity, adLayout: AdContainerLayout) {}

    fun preloadFolderD(activity: Activity, adLayout: AdContainerLayout) {}

    /** Without an ad the exit sheet has nothing to show: leaving goes on. */
    fun showNativeFolderExitDialog(
        activity: Activity,
        layoutRes: Int,
        exitDialog: View,
        adLayout: AdContainerLayout,
        onCloseYes: () -> Unit,
        onCloseNo: () -> Unit
    ) = onCloseYes()
}

/** Where the review prompt was asked from. */
class NeedPlayReviewOpts(val from: String)

/** Google Play's in-app review: there is no store here, so the flow ends at once unreviewed. */
object PlayReviewManager {
    fun open(activity: Activity, opts: NeedPlayReviewOpts, onResult: (Boolean) -> Unit) {
        SessionFlag.isGoogleReview = true
        onResult(false)
    }
}

/** The system review sheet: no store here, so it is never due and ends at once. */
object ReviewManagerUtils {
    fun checkShowReview(): Boolean = false

    fun showReviewSystemDialog(activity: Activity, source: String?, onDone: () -> Unit) = onDone()
}

/**
 * The same library's hook that the folder screen calls each time it comes back to the front, so
 * that the library's ads know the screen they may show over. With no ad SDK there is nothing to
 * show, and nothing is kept.
 */
object AppLink {
    fun onActivityStartLink(activity: Activity) {}
}

/** A back-press ad: none is ever loaded, so back is never taken by one. */
object CommonBackHelper {
    fun handlerBackAction(activity: Activity, adLayout: AdContainerLayout, onBack: () -> Unit): Boolean = false
}

/** The frame the folder screen's ads go in, with what they may do. */
class AdContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    class Flags {
        /** A native ad may show on leaving; off, there is no ad SDK. */
        var isNativeExitAdEnabled = false
    }

    val flags = Flags()
}

/** The breadcrumb list's layout: a horizontal row. */
object FolderLinearLayoutManager {
    fun createLayoutManager(context: Context): LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
}

/** One pool of breadcrumb rows for the folder screens. */
object FolderRecyclerHelper {
    val pool = RecyclerView.RecycledViewPool()
}

/** Launches [block]; an exception it throws (other than cancellation) is printed, not raised. */
fun kotlinx.coroutines.CoroutineScope.launchCatching(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): kotlinx.coroutines.Job =
    launch {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
