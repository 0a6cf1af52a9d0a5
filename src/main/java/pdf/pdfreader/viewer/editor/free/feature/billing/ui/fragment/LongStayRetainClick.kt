/*
 * Click handler for the long-stay retain screen; any click on a view reports LONG_STAY_RETAIN to
 * the fragment's view model.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui.fragment

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage

class LongStayRetainClick(private val fragment: LongStayRetainFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.viewModel.onRetainPageClick(SubscriptionRetainPage.LONG_STAY_RETAIN)
    }
}
