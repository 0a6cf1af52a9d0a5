/*
 * Keeps the banner ad in step with premium status. The caller's holder stores the last seen state
 * between emissions. A change to premium clears the container, hides the placeholder and removes
 * the banner, and a change back loads the banner again.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import ads.banner.AdManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.view.ViewUtils

class PremiumStateCollector(
    private val lastPremiumState: Ref.ObjectRef<Boolean?>,
    private val activity: ReaderImg2PDFChooseActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isPremium = value
        val lastState = lastPremiumState.element
        // The first emission only records the state; the banner reacts to changes afterwards.
        if (lastState == null) {
            lastPremiumState.element = isPremium
            return
        }
        // For example, a holder of true with an emission of true does nothing, while a holder of
        // true with an emission of false reloads the banner.
        if (lastState == isPremium) {
            return
        }
        if (isPremium) {
            with(activity) {
                adContainer.removeAllViews()
                ViewUtils.hide(placeholderView)
                // Container views are cleared even when banners are suppressed; only the AdManager
                // call is skipped.
                if (!isBannerSuppressed()) {
                    AdManager.removeBanner(this)
                }
            }
        } else {
            with(activity) {
                if (!isBannerSuppressed()) {
                    AdManager.loadBanner(activity = this, container = adContainer)
                }
            }
        }
        // The new state is recorded only after acting on it, so each change is handled once.
        lastPremiumState.element = isPremium
    }
}
