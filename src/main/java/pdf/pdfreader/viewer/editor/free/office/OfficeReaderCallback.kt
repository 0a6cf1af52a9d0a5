package pdf.pdfreader.viewer.editor.free.office

import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup
import app.analytics.EventLogger
import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import app.ads2.FileTypeUtil
import java.util.Locale
import kotlin.collections.i_2

class OfficeReaderCallback(val activity: OfficeReaderActivity, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            1 -> {
                activity.searchInput.setText("")
                activity.loadingGroup.visibility = View.GONE
                activity.setControlsVisible(false)
                activity.documentControl?.getSearchController()?.reset()
            }

            0 -> {
                val v = param as View
                val locale = Locale.getDefault()
                EventLogger.logEventDetail(
                    v.context, i_2.k("", ""), i_2.k("", ""),
                    FileTypeUtil.typeLabel(activity.filePath).lowercase(locale),
                    false
                )
                val layoutHelper = activity.layoutHelper
                val control = activity.documentControl?.getSearchController()
                layoutHelper.busy = true
                control?.cancel()
            }

            else -> {
                val isRemoved = param as Boolean
                if (isRemoved) {
                    activity.bannerContainer?.let {
                        it.removeAllViews()
                        it.visibility = View.GONE
                    }
                    activity.showHintLabel(false)
                    PrimaryAdGroup.instance.release(activity)
                    SecondaryAdGroup.instance.release(activity)
                } else {
                    if (BillingConfigImpl.instance.isBadgeEnabled() && BillingConfigImpl.isSupported() && !BillingConfigImpl.instance.isPurchased()) {
                        activity.showHintLabel(true)
                    }
                }
            }
        }
        return Unit
    }
}
