package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import kotlinx.coroutines.flow.collectLatest

class ViewModelFlowCollector(
    private val activity: SubscriptionDarkTestO1Activity
) {
    suspend fun run() {
        activity.viewModel.events.collectLatest { value ->
            StateCollector(activity).emit(value)
        }
    }
}
