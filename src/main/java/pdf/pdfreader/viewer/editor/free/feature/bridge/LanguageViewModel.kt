package pdf.pdfreader.viewer.editor.free.feature.bridge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A screen's state of the splash loading page (SplashLoadingFragment) that covers it while a file
 * handed over by another app is being parsed: [splashState] is true while the page shows and false
 * once it has gone, and the screen starts its reader on false.
 */
class LanguageViewModel : ViewModel() {
    val splashState = MutableLiveData<Boolean>()

    /** Whether the screen's window has focus. */
    var windowFocused = false
        private set

    fun isSplashShowing(): Boolean = splashState.value == true

    /** While the splash page shows, back is its own and the screen does nothing else. */
    fun handleBackPressed(): Boolean = isSplashShowing()

    fun setWindowFocused(focused: Boolean) {
        windowFocused = focused
    }

    /** Tells the splash state's observers again (the screen's focus changed). */
    fun refresh() {
        splashState.value?.let { splashState.value = it }
    }

    /** The app-open ad stays away while the splash page shows. */
    fun shouldSkipAppOpenAd(): Boolean = isSplashShowing()
}
