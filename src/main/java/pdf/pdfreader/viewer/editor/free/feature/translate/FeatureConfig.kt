/*
 * Holds feature settings built on ContentBuilder. The flag is worked out once, when the object is
 * first used. The result is cached in BillingConfigImpl as a tri-state value plus a Boolean, so
 * later reads reuse it. The two var properties are delegates with defaults.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate

import android.text.TextUtils
import com.google.android.play.core.assetpacks.l0_2
import common.ConfigKeys
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import prefs.ContentBuilder
import ordering.newIntValue
import ordering.newStringValue
import app.pdf.util.PrefsReader

object FeatureConfig : ContentBuilder(
    kotlin.collections.i_2.k(
        "LHIMbitsOXQRXzBvGmYsZw==",
        "tX7SuCsE"
    )
) {

    init {
        newStringValue("", kotlin.collections.i_2.k("XTky", "7flIPoE9"))
        lazy { ArrayList<Any>() }
    }

    /**
     * Since this is a val, it does not pick up later changes to the cache or state in
     * BillingConfigImpl.
     */
    val flag: Boolean = run {
        val cached = BillingConfigImpl.featureSwitchCache
        // A cached value wins outright, so the stored state and the prefs are not read.
        if (cached != null) {
            cached
        } else {
            // 0: not decided yet, 1: enabled, other values: disabled
            val state = BillingConfigImpl.featureSwitchState
            if (state == 0) {
                val application = core.ContentBuilder.getApplication()
                val savedValue = PrefsReader.getString(ConfigKeys.overrideKey, "")
                val value = l0_2.j(application)
                // A non-empty saved override decides on its own, and the flag is on only when it
                // equals the fixed compared string. A null or empty override falls back to whether
                // the value is in defaultEnabledSet.
                val enabled = if (savedValue != null && savedValue.length != 0) {
                    TextUtils.equals(kotlin.collections.i_2.k("MQ==", "Iapf2qME"), savedValue)
                } else {
                    ConfigKeys.defaultEnabledSet.contains(value)
                }
                // Both the state and the cache are written so that later reads skip this check.
                BillingConfigImpl.featureSwitchState = if (enabled) 1 else 2
                BillingConfigImpl.featureSwitchCache = enabled
                enabled
            } else {
                // A state already decided rebuilds the cache, and only 1 counts as enabled.
                BillingConfigImpl.featureSwitchCache = state == 1
                state == 1
            }
        }
    }

    /**
     * Reads and writes go through the newStringValue delegate.
     */
    var lastSelectedLanguage by newStringValue("", kotlin.collections.i_2.k("aTkz", "f0lBjLye"))

    /**
     * Reads and writes go through the newIntValue delegate, which starts at 0.
     */
    var successCount by newIntValue(0, kotlin.collections.i_2.k("aTkz", "xnhbw0T0"))
}
