/*
 * Handles two callbacks for the ID card convert screen, chosen by mode. Mode 0 reacts to the
 * convert button, and any other mode reacts to an unlock result. Both paths return Unit.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import analytics.AiFilterEvents
import android.view.View
import filters.FilterNameResolver
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import app.prefs.AppSettings
import app.analytics.EventLogger

class ScanConvertResultHandler(val activity: IDCardScanConvertActivity, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val view = p1 as View
                // getOrNull returns null on an empty image list. So when there is no first image,
                // or it has no AI filter, both events are skipped.
                val aiFilterName = activity.getViewModel().images.getOrNull(0)?.filterState?.aiFilter?.filterType()

                if (aiFilterName != null) {
                    EventLogger.logEventValue(
                        activity, i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""), false
                    )
                    EventLogger.logEventValue(
                        activity, i_2.k("", ""),
                        i_2.k("", ""),
                        AiFilterEvents.typeName(aiFilterName), false
                    )
                }
                // Conversion is gated by isClickAllowed. In the dark mode test branch,
                // pendingSubscription is set and the subscription screen opens instead of
                // converting.
                if (activity.isClickAllowed()) {
                    if (IDCardScanConvertActivity.isDarkModeTest()) {
                        activity.pendingSubscription = true
                        BaseSubscriptionActivity.start(activity, i_2.k("", ""))
                    } else {
                        activity.startConvert()
                    }
                }
            }

            else -> {
                val validation = p1 as Boolean?

                if (validation == true) {
                    ReaderPdfApplication.getInstance().setPendingCallback(null)

                    activity.isUnlocked = true
                    activity.filtersAdapter?.isUnlocked = true
                    activity.updateFilterView(false)

                    val filterType = FilterNameResolver.resolve(AppSettings.selectedFilterValue)
                    // The filter guide shows only for filters other than RAW and AI, and only
                    // while AppSettings.compact is false.
                    if (filterType != GroupAiFilterType.RAW && filterType != GroupAiFilterType.AI) {
                        if (!AppSettings.compact) {
                            activity.showFilterGuide()
                        }
                    }
                }
            }
        }
        return Unit
    }
}
