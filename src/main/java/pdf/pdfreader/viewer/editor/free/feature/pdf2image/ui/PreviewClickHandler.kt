/*
 * Callback whose mode picks its job: mode 0 handles the share button, and any other mode reacts to
 * a subscription-state update.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import app.analytics.EventLogger
import android.view.View
import selection.AiPicker
import app.pdfreader.bridge.helpers.TaggedCallback

internal class PreviewClickHandler(
    val activity: Pdf2ImagePicPreviewActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val btn = p1 as View
                // The share-limit check gets the selected page count, or 0 when the list is null,
                // and only a passing check triggers onSecondaryAction; the click event is logged
                // either way.
                val list = AiPicker.selectedPages.value
                if (activity.checkShareLimit(
                        2,
                        null,
                        if (list != null) list.size else 0,
                        activity.readerCore
                    )
                ) {
                    activity.onSecondaryAction(null)
                }
                EventLogger.logEvent(
                    activity,
                    kotlin.collections.i_2.k("O28Ddj1ydA==", "z1Tyv3NS"),
                    kotlin.collections.i_2.k("KDIEYzduLmUGdAxzFXYgXzZsP2Nr", "h0A1BD3x"),
                    TaggedCallback.concatThree(
                        activity.getEventSource(),
                        "_",
                        activity.getSourceTag()
                    ),
                    false
                )
            }

            else -> {
                // A null value counts as unsubscribed; the banner is rebuilt only when the state
                // actually changes.
                val subscribed = p1 as Boolean?
                if (subscribed == true != activity.isSubscribed) {
                    activity.isSubscribed = subscribed == true
                    activity.setupAdBanner()
                }
            }
        }
    }
}
