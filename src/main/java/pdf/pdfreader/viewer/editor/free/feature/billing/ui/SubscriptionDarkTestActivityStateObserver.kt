/*
 * Collects the view model's subscription state and shows the matching screen: content, loading,
 * success or failure. With collectLatest, a newer state cancels an unfinished handler, and the
 * call suspends while collection runs.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import kotlinx.coroutines.flow.collectLatest
import subscription.SubscriptionState

/**
 * Activity 订阅状态监听
 *
 * @receiver SubscriptionDarkTestActivity
 */
internal suspend fun SubscriptionDarkTestActivity.observeSubscriptionState() =
    viewModel.state.collectLatest { state ->
        when (state) {
            SubscriptionState.Loaded -> showContent()
            SubscriptionState.Loading -> showLoading()
            SubscriptionState.Success -> showSuccess()
            is SubscriptionState.Failure -> showFailure()
        }
    }
