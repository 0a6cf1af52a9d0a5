/*
 * Keeps trial and ad flags, a usage counter and stored paths in a preference-backed companion, and
 * decides whether a gated feature may proceed. checkTrial first lets premium or ineligible users
 * through. It then resolves a cached on/off flag from remote config or a local lookup. Finally it
 * either skips or offers a callback that lowers the counter. The counter and path delegates read
 * and write through AiSettings preferences, so their values persist between calls.
 */
package trial

import preferencemodel.PreferenceModel
import remoteconfig.RemoteConfigStore
import appsettings.AppSettings
import app.ads2.PrefsHelper
import android.content.Context
import android.text.TextUtils
import com.google.android.play.core.assetpacks.l0_2
import java.util.Objects
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

class TrialPrefs : PreferenceModel("") {

    companion object {
        var adShown = false
        var interstitialEnabled = false

        init {
            i_2.k("", "")
        }

        var rewardEnabled = false

        /**
         * Defaults to 3. Each CounterListener.onStart lowers it by one, and checkTrial skips once
         * it is 0 or below.
         */
        var counter: Int by AiSettings.intPref(3)

        private var remotePaths: String by AiSettings.stringPref("", i_2.k("", ""))

        /**
         * Decoded once on first access and reused afterwards, so later filtering does not decode
         * again.
         */
        private val excludedPaths: List<String> by lazy {
            MaskDecoderManager(application()).decodeList()
        }

        fun isRewardEnabled(): Boolean = rewardEnabled

        fun isInterstitialEnabled(): Boolean = interstitialEnabled

        fun isAdShown(): Boolean = adShown

        // Splits the stored paths, dropping empty entries and excluded ones
        fun getExcludedList(): List<String> =
            remotePaths.split(i_2.k("", "")).filter { it.isNotEmpty() && it !in excludedPaths }

        fun canShowRewardAd(context: Context) =
            PrefsHelper.readBool(context, i_2.k("", ""), true)

        fun isUpdateRequired(context: Context) = PrefsHelper.checkFlag(
            context, 83, i_2.k("", "")
        )

        fun resetPrefs(context: Context) {
            PrefsHelper.writeBool(context, i_2.k("", ""), false)
        }

        fun markSeen(context: Context) {
            PrefsHelper.writeBool(context, i_2.k("", ""), false)
        }

        fun checkTrial(context: Context, listener: Listener): Boolean {
            with(BillingConfigImpl) {
                // Premium users, or users not eligible for a trial, proceed at once. The method
                // returns true without reading or changing the counter.
                if (isPremium() || !isTrialEligible(context)) {
                    val canProceed = true
                    i_2.k("", "")

                    return canProceed
                }
            }

            // Cached flag; otherwise decided by the remote value or, when that is empty,
            // by the local lookup, then stored as 1 (on) or 2 (off)
            val featureEnabled = BillingConfigImpl.featureEnabledCache ?: run {
                val state = BillingConfigImpl.featureEnabledState
                // Only 0 triggers a fresh decision. Any other state counts as on only when it
                // equals 1, so a value other than 1 or 2 is read as off.
                if (state == 0) {
                    val app = application()
                    val remoteValue = RemoteConfigStore.getString(AppSettings.KEY_FREE_USE_LIMIT, "")
                    val enabled = if (!remoteValue.isNullOrEmpty()) {
                        TextUtils.equals(i_2.k("", ""), remoteValue)
                    } else {
                        val localValue = l0_2.j(app)
                        val enabledList = AppSettings.FREE_USE_LIMIT_COUNTRIES
                        Objects.toString(enabledList)
                        enabledList.contains(localValue)
                    }
                    BillingConfigImpl.featureEnabledState = if (enabled) 1 else 2
                    BillingConfigImpl.featureEnabledCache = enabled
                    enabled
                } else {
                    BillingConfigImpl.featureEnabledCache = state == 1
                    state == 1
                }
            }

            // With the feature off, the caller proceeds immediately and the listener is never
            // called.
            if (!featureEnabled) {
                i_2.k("", "")
                i_2.k("", "")
                return true
            }

            i_2.k("", "")
            i_2.k("", "")

            // Below version code 83 the counter decides. With counter 3, onAction is called. After
            // three onStart calls it reaches 0, and the next check calls onSkip.
            if (PrefsHelper.versionCode(context) < 83) {
                i_2.k("", "")
                val count = counter
                if (count <= 0) listener.onSkip() else listener.onAction(CounterListener())
            } else {
                i_2.k("", "")
                i_2.k("", "")
                listener.onSkip()

            }
            // Both branches above have already notified the listener. False tells the caller not
            // to continue on its own.
            return false
        }

        /**
         * Each onStart spends one use of the counter, and onStop does nothing.
         */
        class CounterListener : Callback {
            override fun onStart() {
                counter -= 1
            }

            override fun onStop() {}
        }
    }
}
