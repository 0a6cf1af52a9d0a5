/*
 * Reacts to premium-state changes by removing or loading the banner ad in the activity's ad
 * container.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import ads.banner.AdManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class PremiumStateCollector(
    private val lastPremiumState: Ref.ObjectRef<Boolean?>,
    private val activity: ImageCropByAdjustActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val last = lastPremiumState
        // The first emission only records the state; later changes toggle the banner
        if (last.element == null) {
            // Null means no value seen yet, so this baseline causes no ad work.
            last.element = value
        } else if (last.element != value) {
            // Example: false then true removes the banner, true then false loads it, and repeated
            // equal values change nothing.
            if (value) {
                activity.binding.adContainer.removeAllViews()
                AdManager.removeBanner(activity)
            } else {
                AdManager.loadBanner(
                    activity,
                    activity.binding.adContainer
                )
            }
            // Set only after the ad change, so the next emission is compared with the state now
            // shown.
            lastPremiumState.element = value
        }
    }
}
