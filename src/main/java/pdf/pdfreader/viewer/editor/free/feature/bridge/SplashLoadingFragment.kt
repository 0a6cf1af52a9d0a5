package pdf.pdfreader.viewer.editor.free.feature.bridge

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ads4.SplashAdLoader
import app.jalratec.JalraTecParseManager
import app.jalratec.ParseRequest
import android.net.Uri
import app.ads4.InterstitialAdManager2
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig

/**
 * The loading page that covers a reader while the document another app handed in ([jalraTecBean])
 * is parsed and the splash ad loads. The parse statuses reach [onParseStatus] (CallbackDispatcher2 kind 14, copied), which ends
 * the page (with the splash ad when one is ready) once the document's parse is over; the splash
 * ad's loader tells it [onSplashAdLoaded], [onSplashAdFailed], [onAdResult] and [close]. When the
 * page goes, the host's [LanguageViewModel.splashState] turns false and the reader starts.
 */
class SplashLoadingFragment : Fragment() {
    var jalraTecBean: ThirdOpenBean? = null

    /** Whether the encrypted config lets the page go on while its check runs. */
    var canProceed = !FlutterEncryptConfig.encryptEnabled
    var adLoaded = false
    var isPageVisible = false

    /** The parse is over: the page's progress ran to its end. */
    var isProgressDone = false
    var isReadyToNavigate = false

    /** Ends the page after the ad-loaded grace time (airesult.ActionRunnable 4). */
    val jumpRunnable = Runnable {
        // app.airesult.ActionRunnable kind 4, copied; that dispatcher stays out of the build.
        if (isReadyToNavigate) {
            navigateNext()
        }
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    private var progressBar: ProgressBar? = null
    private var closed = false
    private val statusObserver = Observer<Map<Uri, ParseRequest>> { onParseStatus(it) }

    /** CallbackDispatcher2 kind 14, copied; that dispatcher stays out of the build. */
    private fun onParseStatus(input: Any?) {
        val map = input as Map<*, *>?
            if (map != null) { val f = this; val t = f.jalraTecBean
                if (t != null) {
                    val request = map[t.uri] as ParseRequest?
                    if (request != null && request.status != ThirdOpenStatus.PARSE && (!FlutterEncryptConfig.encryptEnabled || f.canProceed)) {
                        val host = f.activity
                        if (host != null && (!SplashAdLoader.getInstance().hasCachedAd() && SplashAdLoader.getInstance().isAdReady(host) || InterstitialAdManager2.getInstance().isAdReady(host))) {
                            f.navigateToHome()
                        } else {
                            f.requireView().postDelayed({
                                // The loading animation stops before navigation begins.
                                f.stopLoadingAnimation()
                                f.navigateNext()
                            }, 1000L)
                        }
                    }
                }
            }
    }

    fun getMainHandler(): Handler = mainHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        root.setBackgroundColor(Color.WHITE)
        root.isClickable = true
        val bar = ProgressBar(inflater.context)
        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar = bar
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isPageVisible = true
        ViewModelProvider(requireActivity())[LanguageViewModel::class.java].splashState.value = true
        SplashAdLoader.getInstance().splashFragment = this
        JalraTecParseManager.statusLiveData.observe(viewLifecycleOwner, statusObserver)
    }

    override fun onDestroyView() {
        isPageVisible = false
        mainHandler.removeCallbacksAndMessages(null)
        if (SplashAdLoader.getInstance().splashFragment === this) {
            SplashAdLoader.getInstance().splashFragment = null
        }
        super.onDestroyView()
    }

    fun stopLoadingAnimation() {
        isProgressDone = true
        isReadyToNavigate = true
        progressBar?.visibility = View.GONE
    }

    /** The parse is over: the splash ad shows when it loaded, else the page goes. */
    fun navigateNext() {
        isReadyToNavigate = true
        if (adLoaded) showSplashAd() else finish()
    }

    /** An ad is ready when the parse ends: it shows at once and its close ends the page. */
    fun navigateToHome() {
        stopLoadingAnimation()
        showSplashAd()
    }

    fun showSplashAd() {
        val host = activity
        if (host == null) {
            finish()
            return
        }
        SplashAdLoader.getInstance().requestAd(host, null)
    }

    fun onSplashAdLoaded() {
        adLoaded = true
        if (isPageVisible && isProgressDone) {
            mainHandler.removeCallbacks(jumpRunnable)
            mainHandler.postDelayed(jumpRunnable, 1000L)
        }
    }

    fun onSplashAdFailed() {
        adLoaded = false
        if (isReadyToNavigate) finish()
    }

    /** The splash ad's answer: not shown, the page goes now; shown, its [close] ends it. */
    fun onAdResult(success: Boolean) {
        if (!success) finish()
    }

    /** The splash ad closed. */
    fun close() {
        finish()
    }

    private fun finish() {
        if (closed) return
        closed = true
        val host = activity ?: return
        ViewModelProvider(host)[LanguageViewModel::class.java].splashState.value = false
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "splash_loading"

        /** Covers the host of [fragmentManager] with the loading page for [bean]. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, bean: ThirdOpenBean?) {
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            val fragment = SplashLoadingFragment()
            fragment.jalraTecBean = bean
            fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, TAG)
                .commitAllowingStateLoss()
        }

        @JvmStatic
        fun deployAndDisplay(fragmentManager: FragmentManager, bean: ThirdOpenBean?) = show(fragmentManager, bean)
    }
}
