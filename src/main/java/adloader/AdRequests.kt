/*
 * Maps placement code strings onto AdHandle entries and adds small span, exception and stack-trace
 * helpers. Each add*Loaders method accepts two kinds of code. For short codes ending in -h, -m or
 * -r, only that letter goes to AdRequestFactory.createAdHandle. For long "ad_m-" codes, the whole
 * string is passed. Anything else adds nothing. The same code can give different placements
 * depending on the method: "am-n-h" becomes NATIVE_BANNER in addBannerLoaders but NATIVE in
 * addNativeLoaders. The helpers live in a companion object with @JvmStatic, so Java callers reach
 * them as static methods.
 */
package adloader

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import callbacks.BundleCallback
import handles.AdHandle
import placement.AdPlacementIds
import requests.AdRequestFactory
import java.io.PrintWriter
import java.io.StringWriter

class AdRequests : BundleCallback {
    override fun checkCrashlyticsLogging(result: Bundle?) {
        // The result of the check is not used.
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    companion object {
        @JvmStatic
        fun addBannerLoaders(
            p: String,
            actions: ArrayList<Any>,
            loaders: ArrayList<AdHandle>
        ) {
            // Branches are tried from top to bottom; "ad_m-b-" and "ad_m-nb-" can never both match
            // one string because the character after "ad_m-" differs.
            val adHandle = when {
                p == "am-b-h" -> AdRequestFactory.createAdHandle(AdPlacementIds.BANNER, "h", actions)
                p == "am-b-m" -> AdRequestFactory.createAdHandle(AdPlacementIds.BANNER, "m", actions)
                p == "am-b-r" -> AdRequestFactory.createAdHandle(AdPlacementIds.BANNER, "r", actions)
                p == "am-n-h" -> AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE_BANNER, "h", actions)
                p == "am-n-m" -> AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE_BANNER, "m", actions)
                p == "am-n-r" -> AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE_BANNER, "r", actions)
                p.startsWith("ad_m-b-") -> AdRequestFactory.createAdHandle(AdPlacementIds.BANNER, p, actions)
                p.startsWith("ad_m-nb-") -> AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE_BANNER, p, actions)
                else -> null
            }
            // When no branch matched, adHandle is null and loaders is left unchanged; the other
            // add*Loaders methods follow the same rule.
            adHandle?.let {
                loaders.add(it)
            }
        }

        @JvmStatic
        fun addInterstitialLoaders(
            p: String,
            actions: ArrayList<Any>,
            loaders: ArrayList<AdHandle>
        ) {
            val adHandle = when {
                p == "am-i-h" -> AdRequestFactory.createAdHandle(AdPlacementIds.INTERSTITIAL, "h", actions)
                p == "am-i-m" -> AdRequestFactory.createAdHandle(AdPlacementIds.INTERSTITIAL, "m", actions)
                p == "am-i-r" -> AdRequestFactory.createAdHandle(AdPlacementIds.INTERSTITIAL, "r", actions)
                p.startsWith("ad_m-i-") -> AdRequestFactory.createAdHandle(AdPlacementIds.INTERSTITIAL, p, actions)
                else -> null
            }
            adHandle?.let {
                loaders.add(it)
            }
        }

        @JvmStatic
        fun addNativeLoaders(
            p: String,
            actions: ArrayList<Any>,
            loaders: ArrayList<AdHandle>
        ) {
            val adHandle = when {
                p == "am-n-h" -> AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE, "h", actions)
                p == "am-n-m" -> AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE, "m", actions)
                p == "am-n-r" -> AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE, "r", actions)
                // A native-banner code such as "ad_m-nb-5" does not start with "ad_m-n-", so it is
                // not picked up here.
                p.startsWith("ad_m-n-") -> AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE, p, actions)
                else -> null
            }
            adHandle?.let {
                loaders.add(it)
            }
        }

        @JvmStatic
        fun addSplashLoaders(
            p: String,
            actions: ArrayList<Any>,
            loaders: ArrayList<AdHandle>
        ) {
            val adHandle = when {
                p == "am-s-h" -> AdRequestFactory.createAdHandle(AdPlacementIds.SPLASH, "h", actions)
                p == "am-s-m" -> AdRequestFactory.createAdHandle(AdPlacementIds.SPLASH, "m", actions)
                p == "am-s-r" -> AdRequestFactory.createAdHandle(AdPlacementIds.SPLASH, "r", actions)
                p.startsWith("ad_m-o-") -> AdRequestFactory.createAdHandle(AdPlacementIds.SPLASH, p, actions)
                else -> null
            }
            adHandle?.let {
                loaders.add(it)
            }
        }

        /**
         * Only an existing span of the same class with exactly the same start, end and
         * SPAN_EXCLUSIVE_EXCLUSIVE flags is removed before o is set. Example: with such a span at
         * 2..5, replaceSpan(b, o, 2, 5) drops it, while spans at 2..6, or at 2..5 with other
         * flags, stay alongside o.
         */
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, o: Any, start: Int, end: Int) {
            val spans = builder.getSpans(start, end, o.javaClass)
            for (span in spans) {
                if (builder.getSpanStart(span) == start && builder.getSpanEnd(span) == end && builder.getSpanFlags(
                        span
                    ) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(span)
                }
            }
            builder.setSpan(o, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun addSuppressedException(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when given the same
            // instance, so the identity check turns self-suppression into a no-op.
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun addVideoLoaders(
            p: String,
            actions: ArrayList<Any>,
            loaders: ArrayList<AdHandle>
        ) {
            val adHandle = when {
                p == "am-v-h" -> AdRequestFactory.createAdHandle(AdPlacementIds.VIDEO, "h", actions)
                p == "am-v-m" -> AdRequestFactory.createAdHandle(AdPlacementIds.VIDEO, "m", actions)
                p == "am-v-r" -> AdRequestFactory.createAdHandle(AdPlacementIds.VIDEO, "r", actions)
                p.startsWith("ad_m-v-") -> AdRequestFactory.createAdHandle(AdPlacementIds.VIDEO, p, actions)
                else -> null
            }
            adHandle?.let {
                loaders.add(it)
            }
        }

        @JvmStatic
        fun stackTraceToString(e: Throwable): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            // Flushing ensures every line printed through pw has reached sw before its text is
            // read.
            pw.flush()
            return sw.toString()
        }
    }
}
