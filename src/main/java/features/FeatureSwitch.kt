package features

import android.text.TextUtils
import remoteconfig.RemoteConfigStore

/** The remote switch of the paywall feature list's group 2 (BillingIntroduceDetailView): on when the remote configuration says "1". */
object FeatureSwitch {
    const val KEY = "billing_detail_group_two"

    @JvmStatic
    fun isEnabled(): Boolean = TextUtils.equals(RemoteConfigStore.getString(KEY, ""), "1")
}
