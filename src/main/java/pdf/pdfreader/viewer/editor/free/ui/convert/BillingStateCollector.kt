/*
 * Toggles the convert screen's banner ad when the premium state changes, using a shared reference
 * that remembers the last value so the first emission and repeated values cause no ad calls.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import ads.banner.AdManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.view.ViewUtils

class BillingStateCollector(
        private val lastPremiumState: Ref.ObjectRef<Boolean?>,
        private val activity: ReaderImg2PDFConvertActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val premiumState = value
            // The first emission only records a baseline, so no ad call is made for it; for
            // example, null then true just stores true, and a later false shows the banner.
            if (lastPremiumState.element == null) {
                lastPremiumState.element = premiumState
            } else if (lastPremiumState.element != premiumState) {
                if (premiumState) {
                    activity.adContainer.removeAllViews()
                    ViewUtils.hide(activity.adPlaceholder)
                    AdManager.removeBanner(activity)
                } else {
                    AdManager.showBanner(activity, activity.adContainer)
                }
                lastPremiumState.element = premiumState
            }
        }
    }
