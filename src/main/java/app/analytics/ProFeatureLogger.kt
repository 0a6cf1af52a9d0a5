/*
 * Sends analytics events recording that a feature was used, tagged with a source derived from
 * subscription state. logFeatureUsed picks the source and passes it with PlacementDefault to
 * logEvent. logEvent packs the three key/value pairs into a Bundle and hands it to
 * PdfUtils.logAnalyticsEvent. logFeatureOnce guards logFeatureUsed with the process-wide
 * shownFeatures map keyed by the type's value.
 */
package app.analytics

import app.billing.ServerSubscriptionInfo
import app.util.PdfUtils

import android.content.Context
import android.os.Bundle

import java.util.concurrent.ConcurrentHashMap

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

object ProFeatureLogger {
    @JvmField
    val shownFeatures = ConcurrentHashMap<String, Boolean>()
    
    @JvmStatic
    fun logFeatureUsed(context: Context?, functionType: FunctionType) {
        // A null context ends the call before any source is chosen or event sent.
        context ?: return
        
        // A premium user on a trial maps to SourcePaywall, and any other premium user maps to
        // SourceSettings, including one whose subscription info is null. A non-premium user maps
        // to SourceHome.
        val source = if (BillingConfigImpl.isPremium()) {
            val subscriptionInfo: ServerSubscriptionInfo? = BillingConfigImpl.serverSubscriptionInfo.value
            if (subscriptionInfo?.isTrial == true) {
                Source.SourcePaywall
            } else {
                Source.SourceSettings
            }
        } else {
            Source.SourceHome
        }
        
        logEvent(context, source, Placement.PlacementDefault, functionType)
    }
    fun logEvent(context: Context?, source: Source, placement: Placement, functionType: FunctionType) {
        val bundle = Bundle().apply {
            putString(source.key, source.value)
            putString(placement.key, placement.value)
            putString(functionType.key, functionType.value)
        }
        val finalName = i_2.k("", "")
        PdfUtils.logAnalyticsEvent(context, finalName, bundle, true)
    }


    fun logFeatureOnce(context: Context?, functionType: FunctionType) {
        val key = functionType.value
        // The value is marked only after logFeatureUsed returns, and it is marked even when a null
        // context made that call log nothing, so later calls with a context skip it.
        if (shownFeatures[key] != true) {
            logFeatureUsed(context, functionType)
            shownFeatures[key] = true
        }
    }
}
