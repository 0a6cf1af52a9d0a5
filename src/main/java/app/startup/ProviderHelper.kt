/*
 * Groups startup helpers behind one class whose instances, told apart only by an integer kind, act
 * at once as ad slot, value supplier, reward item, canvas drawer and lifecycle listener. The
 * companion object holds helpers for intents, byte ranges, colour packing, page sizes, split APK
 * names and ad unit handles, plus a set of startup checks. Each check runs its work only when
 * Decoder.isLoaded is true and otherwise hands the context to
 * ReaderPdfApplication.onDecoderUnavailable. When loaded, most checks pair a slice comparison
 * through the private verify with Decoder.initialize. A failed comparison calls
 * SignatureCheck.fail and then throws, so later steps in that method never run.
 */
package app.startup

import adconfig.ActivityLifecycleListener
import adslot.AdSlot
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.util.Size
import androidx.core.view.CanvasDrawer
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.measurement.internal.zzfx
import base.HostActivity
import industries.deepthought.core.activity.PolicyActivity
import industries.deepthought.decode.Decoder
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import java.io.File
import java.util.Arrays
import kotlin.collections.i_2
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import app.crash.AppLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.enum_.PDFPageSize
import placement.AdPlacementIds
import requests.AdRequestFactory
import signcheck.SignatureCheck
import supplier.ValueSupplier

/**
 * Only the value getter reads kind; every other override returns a fixed result, so instances
 * differ only in what value yields.
 */
class ProviderHelper(@JvmField val kind: Int) : AdSlot, ValueSupplier, RewardItem, CanvasDrawer, ActivityLifecycleListener {
    /**
     * The flag is ignored and the same instance is returned, so calls can be chained without
     * changing state.
     */
    public final override fun setVisible(visible: Boolean): AdSlot = this

    public final override val value: Any
        get() = when (kind) {
            25 -> {
                zzfx.a
                zzrd.zza()
            }
            26 -> {
                zzfx.a
                zzoy.zzau()
            }
            27 -> {
                zzfx.a
                zzoy.zzO().toInt()
            }
            28 -> {
                zzfx.a
                zzoy.zzz()
            }
            else -> {
                zzfx.a
                zzoy.zzt().toInt()
            }
        }

    public final override fun getType(): String = ""

    public final override fun getAmount(): Int = 1

    /**
     * Always reports the draw as handled and draws nothing on the canvas.
     */
    override fun onDraw(canvas: Canvas): Boolean {
      return true
    }
  
    /**
     * The lifecycle callbacks have empty bodies, so any order or repetition of calls leaves the
     * object unchanged.
     */
    override fun prepare() {}
  
    override fun load() {}
  
    override fun reset() {}
  
    override fun destroy() {}
  
    /**
     * A file younger than MAX_REWRITE_CYCLE is not expired, and an age exactly equal to the limit
     * is also kept because the test is strictly greater. File.lastModified returns 0 for a missing
     * file, so such a file always counts as expired.
     */
    override fun isExpired(file: File): Boolean =
        System.currentTimeMillis() - file.lastModified() > MAX_REWRITE_CYCLE

    companion object {
        /**
         * 259200000L ms = 3 days
         */
        private const val MAX_REWRITE_CYCLE: Long = 259200000L

        @JvmField
        var bufferSize: Int = 16

        @JvmField
        var shardCount: Int = 2

        @JvmField
        var fallbackIndex: Int = -1

        /**
         * Starts as null rather than false, giving readers a third state that means not yet set.
         */
        @JvmField
        var enabled: kotlin.Boolean?  = null

        @JvmField
        val NONE: ProviderHelper = ProviderHelper(25)

        @JvmField
        val FLAG_SUPPLIER_26: ProviderHelper = ProviderHelper(26)

        @JvmField
        val FLAG_SUPPLIER_27: ProviderHelper = ProviderHelper(27)

        @JvmField
        val FLAG_SUPPLIER_28: ProviderHelper = ProviderHelper(28)

        @JvmField
        val FLAG_SUPPLIER_29: ProviderHelper = ProviderHelper(29)

        /**
         * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or
         * Long.MAX_VALUE. For example, 1500 milliseconds converted to seconds gives 1, not 2.
         */
        @JvmStatic
        public fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        /** Copies the string extra [key] from this intent into [target] if present. */
        @JvmStatic
        public inline fun Intent.copyStringExtra(target: Intent, key: String) {
            // The hasExtra check keeps a missing key from being written into target as null.
            if (hasExtra(key)) {
                target.putExtra(key, getStringExtra(key))
            }
        }

        /** Copies the boolean extra [key] from this intent into [target] if present. */
        @JvmStatic
        public inline fun Intent.copyBooleanExtra(target: Intent, key: String) {
            // If the key holds a value of another type, getBooleanExtra returns the false default,
            // and target receives false instead of the original value.
            if (hasExtra(key)) {
                target.putExtra(key, getBooleanExtra(key, false))
            }
        }

        /** Copies the int extra [key] from this intent into [target] if present. */
        @JvmStatic
        public inline fun Intent.copyIntExtra(target: Intent, key: String) {
            if (hasExtra(key)) {
                target.putExtra(key, getIntExtra(key, 0))
            }
        }

        /** Copies the parcelable extra [key] from this intent into [target] if present. */
        @JvmStatic
        public fun Intent.copyParcelableExtra(target: Intent, key: String) {
            if (hasExtra(key)) {
                target.putExtra(key, getParcelableExtra<android.os.Parcelable>(key))
            }
        }

        /**
         * No bounds are checked, so a range past either array's end throws
         * ArrayIndexOutOfBoundsException. A length of zero or less skips the loop and returns
         * true.
         */
        @JvmStatic
        public fun ByteArray.regionMatches(
            thisOffset: Int,
            otherOffset: Int,
            other: ByteArray,
            length: Int,
        ): Boolean {
            for (i in 0..<length) {
                if (get(thisOffset + i) != other[otherOffset + i]) return false
            }
            return true
        }

        /**
         * Maps doc in [0, 1] onto two weights that fade out toward the middle. For example, doc
         * 0.25 gives [0.5, 0], doc 0.75 gives [0, 0.5], and doc 0.5 gives [0, 0]. weights must
         * hold at least two entries.
         */
        @JvmStatic
        public fun fillSplitWeights(weights: FloatArray, doc: Float) {
            if (doc <= 0.5f) {
                weights[0] = 1f - (2f * doc)
                weights[1] = 0f
            } else {
                weights[0] = 0f
                weights[1] = (2f * doc) - 1f
            }
        }

        /**
         * A positive alpha moves value toward 255, and a negative alpha scales it toward 0. For
         * example, value 100 with alpha 0.5 gives 100 + 155 * 0.5 = 177.5, truncated to 177, while
         * alpha -0.5 gives 50. Only results above 255 are capped.
         */
        @JvmStatic
        public fun blendAlpha(alpha: Double, value: Int): Int {
            val newAlpha = (if (alpha > 0.0) {
                value + (255 - value) * alpha
            } else if (alpha < 0.0) {
                (alpha + 1.0) * value
            } else {
                value.toDouble()
            }).toInt()

            return if (newAlpha > 255) 255 else newAlpha
        }

        @JvmStatic
        public fun PDFPageSize.toPageSizePx(): Size {
            // 2.8346457 points per millimetre, then scaled
            return if (width > height) {
                val scaledWidth = width * 2.8346457f * 3.9411335f
                val scaledHeight = scaledWidth / getAspectRatio()
                Size(scaledWidth.toInt(), scaledHeight.toInt())
            } else {
                val scaledHeight = height * 2.8346457f * 3.9411335f
                val scaledWidth = getAspectRatio() * scaledHeight
                Size(scaledWidth.toInt(), scaledHeight.toInt())
            }
        }

        /**
         * The 1f factor forces float division. A zero height yields Infinity or NaN rather than an
         * exception.
         */
        @JvmStatic
        public fun PDFPageSize.getAspectRatio(): kotlin.Float = width * 1f / height

        @JvmStatic
        public fun initBaseActivity(context: BasePdfActivity) {
            // Decoder.initialize is the only work done here, and no slice comparison runs.
            if (Decoder.isLoaded) {
                Decoder.initialize(context)
                Decoder.initialize(context)
            } else {
                ReaderPdfApplication.onDecoderUnavailable(context)
            }
        }

        @JvmStatic
        public fun verifyPolicyActivity(context: PolicyActivity) {
            if (Decoder.isLoaded) {
                // Each call compares a 31-character slice of the signature string. The failure
                // lambda returns Nothing, so the second comparison runs only if the first passes.
                verify(SignatureCheck.getSignature(context), 2735, 2766, SignatureCheck.random) { SignatureCheck.fail(); throw NullPointerException() }
                verify(SignatureCheck.getSignature(context), 512, 543, SignatureCheck.random) { SignatureCheck.fail(); throw NullPointerException() }
            } else {
                ReaderPdfApplication.onDecoderUnavailable(context)
            }
        }

        @JvmStatic
        public fun verifyBaseActivity(context: BasePdfActivity) {
            if (Decoder.isLoaded) {
                verify(SignatureCheck.getSignature(context), 942, 973, SignatureCheck.random) { SignatureCheck.fail(); throw NullPointerException() }
                verify(SignatureCheck.getSignature(context), 1154, 1185, SignatureCheck.random) { SignatureCheck.fail(); throw NullPointerException() }
            } else {
                ReaderPdfApplication.onDecoderUnavailable(context)
            }
        }

        @JvmStatic
        public fun checkHostComponent(context: HostActivity) {
            if (Decoder.isLoaded) {
                // Verification comes before Decoder.initialize, so a failed check stops
                // initialization.
                verify(SignatureCheck.getSignature(context), 114, 145, SignatureCheck.random) { SignatureCheck.fail(); throw NullPointerException() }
                Decoder.initialize(context)
            } else {
                ReaderPdfApplication.onDecoderUnavailable(context)
            }
        }

        @JvmStatic
        public fun checkAndInitContext(context: Context) {
            if (Decoder.isLoaded) {
                // Unlike its siblings, this check initializes the decoder before verifying, so
                // Decoder.initialize runs even when the check then fails.
                Decoder.initialize(context)
                verify(SignatureCheck.getSignature(context), 1619, 1650, SignatureCheck.random) { SignatureCheck.fail(); throw NullPointerException() }
            } else {
                ReaderPdfApplication.onDecoderUnavailable(context)
            }
        }

        @JvmStatic
        public fun verifyAndStartAlternate(context: Context) {
            if (Decoder.isLoaded) {
                verify(SignatureCheck.getSignature(context), 1395, 1426, SignatureCheck.random) { SignatureCheck.fail(); throw NullPointerException() }
                Decoder.initialize(context)
            } else {
                ReaderPdfApplication.onDecoderUnavailable(context)
            }
        }

        @JvmStatic
        public fun verifyAndStartDecoder(context: Context) {
            if (Decoder.isLoaded) {
                verify(SignatureCheck.getSignature(context), 1095, 1126, SignatureCheck.random) { SignatureCheck.fail(); throw NullPointerException() }
                Decoder.initialize(context)
            } else {
                ReaderPdfApplication.onDecoderUnavailable(context)
            }
        }

        @JvmStatic
        public fun registerFlutterPlugins(engine: FlutterEngine) {
            // The registrant is called through reflection, and any exception is swallowed, so
            // plugin registration failures never reach the caller.
            try {
                val clazz = GeneratedPluginRegistrant::class.java
                clazz
                    .getDeclaredMethod("registerWith", FlutterEngine::class.java)
                    .invoke(null, engine)
            } catch (e: Exception) {
                engine.toString()
            }
        }

        @JvmStatic
        public fun getSplitName(file: File): String {
            // Every file must end in .apk. Anything else throws before a name is derived.
            if (!file.name.endsWith(".apk")) {
                throw IllegalArgumentException("Non-apk found in splits directory.")
            }
            // The regex removes the extension together with an optional underscore and number, so
            // feature-xxhdpi_3.apk becomes feature-xxhdpi.
            val name = file.name.replaceFirst(Regex("(_\\d+)?\\.apk"), "")
            if (name != "base-master" && name != "base-main") {
                // For example, base-hdpi becomes config.hdpi. Only base-master and base-main map
                // to the empty result.
                if (name.startsWith("base-")) {
                    return name.replace("base-", "config.")
                }
                // Every dash becomes .config., then master and main suffixes are dropped. So
                // feature-xxhdpi becomes feature.config.xxhdpi, and feature-master becomes
                // feature. A name with no dash, such as base, is returned unchanged.
                return name.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "")
            }
            return ""
        }

        @JvmStatic
        public fun throwStub() {
            throw RuntimeException("Stub!")
        }

        @JvmStatic
        public fun addAdmobBannerUnit(id: String, data: ArrayList<String>, result: ArrayList<Any>) {
            // Exact short ids select a fixed tier of h, m or r. Prefixed ids pass the whole id
            // through. Short ids of the a-n form go to NATIVE_BANNER here but to NATIVE in
            // addAdmobNativeUnit. When no branch matches, the when yields null and nothing is
            // added to result.
            when {
                id == "a-b-h" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.BANNER, "h", data)
                }
                id == "a-b-m" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.BANNER, "m", data)
                }
                id == "a-b-r" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.BANNER, "r", data)
                }
                id == "a-n-h" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE_BANNER, "h", data)
                }
                id == "a-n-m" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE_BANNER, "m", data)
                }
                id == "a-n-r" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE_BANNER, "r", data)
                }
                id.startsWith("am1-nb-") || id.startsWith("admob-nb-") -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE_BANNER, id, data)
                }
                id.startsWith("am1-b-") || id.startsWith("admob-b-") -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.BANNER, id, data)
                }
                else -> {
                    null
                }
            }?.let { result.add(it) }
        }

        @JvmStatic
        public fun addAdmobInterstitialUnit(id: String, data: ArrayList<String>, result: ArrayList<Any>) {
            // Same rule as the banner mapping, limited to interstitial ids with the am1-i- or
            // admob-i- prefix.
            when {
                id == "a-i-h" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.INTERSTITIAL, "h", data)
                }
                id == "a-i-m" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.INTERSTITIAL, "m", data)
                }
                id == "a-i-r" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.INTERSTITIAL, "r", data)
                }
                id.startsWith("am1-i-") || id.startsWith("admob-i-") -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.INTERSTITIAL, id, data)
                }
                else -> {
                    null
                }
            }?.let { result.add(it) }
        }

        @JvmStatic
        public fun addAdmobVideoUnit(id: String, data: ArrayList<String>, result: ArrayList<Any>) {
            // Same rule, limited to video ids with the am1-v- or admob-v- prefix.
            when {
                id == "a-v-h" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.VIDEO, "h", data)
                }
                id == "a-v-m" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.VIDEO, "m", data)
                }
                id == "a-v-r" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.VIDEO, "r", data)
                }
                id.startsWith("am1-v-") || id.startsWith("admob-v-") -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.VIDEO, id, data)
                }
                else -> {
                    null
                }
            }?.let { result.add(it) }
        }

        @JvmStatic
        public fun addAdmobNativeUnit(id: String, data: ArrayList<String>, result: ArrayList<Any>) {
            // Same rule, limited to native ids with the am1-n- or admob-n- prefix.
            when {
                id == "a-n-h" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE, "h", data)
                }
                id == "a-n-m" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE, "m", data)
                }
                id == "a-n-r" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE, "r", data)
                }
                id.startsWith("am1-n-") || id.startsWith("admob-n-") -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.NATIVE, id, data)
                }
                else -> {
                    null
                }
            }?.let { result.add(it) }
        }

        @JvmStatic
        public fun addAdmobSplashUnit(id: String, data: ArrayList<String>, result: ArrayList<Any>) {
            // Same rule, but splash ids use the letter o in their prefix, not s.
            when {
                id == "a-s-h" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.SPLASH, "h", data)
                }
                id == "a-s-m" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.SPLASH, "m", data)
                }
                id == "a-s-r" -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.SPLASH, "r", data)
                }
                id.startsWith("am1-o-") || id.startsWith("admob-o-") -> {
                    AdRequestFactory.createAdHandle(AdPlacementIds.SPLASH, id, data)
                }
                else -> {
                    null
                }
            }?.let { result.add(it) }
        }

        /**
         * Compares the slice [startIndex, endIndex) of [reference] with the expected bytes,
         * either a random-length prefix or the whole array, and calls [fail] on a mismatch or error.
         */
        private inline fun verify(
            reference: String,
            startIndex: Int,
            endIndex: Int,
            random: Random,
            fail: () -> Nothing,
        ) {
            // Any exception, such as substring running past the end of reference, is printed and
            // turned into fail, so verify never returns normally after an error.
            try {
                val bit: ByteArray = reference.substring(startIndex, endIndex).toByteArray(Charsets.UTF_8)

                val emptyBit: ByteArray = "".toByteArray(Charsets.UTF_8)

                // The comparison path is chosen by whether the current millisecond count is even,
                // so repeated calls can take different paths.
                if ((System.currentTimeMillis() % 2) == 0L) {
                    // nextInt throws when bit.size / 2 is zero, so a slice shorter than two bytes
                    // always ends in the catch block.
                    val offset: Int = random.nextInt(0, bit.size / 2)
                    var i: Int = 0
                    var result: Int

                    while (true) {
                        if (i > offset) {
                            // 134217728 equals 0x8000000, so the xor below is zero only when the
                            // loop passes offset without finding a differing byte. The value 16
                            // marks a mismatch and leads to fail.
                            result = 134217728
                            break
                        }
                        if (bit[i] != emptyBit[i]) {
                            result = 16
                            break
                        }
                        i++
                    }
                    if ((result xor 0x8000000) != 0) {
                        fail()
                    }
                } else if (!Arrays.equals(emptyBit, bit)) {
                    fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fail()
            }
        }

        @JvmStatic
        public fun packArgb(alpha: Int, red: Int, green: Int): Int {
            // Packs the three arguments into bits 16 to 23, 8 to 15 and 0 to 7, with the top byte
            // forced to 0xFF. For example, (0x12, 0x34, 0x56) gives 0xFF123456. Bits outside each
            // byte are masked off.
            return ((alpha shl 16) and 0xFF0000) or
                    0xFF000000.toInt() or
                    ((red shl 8) and 0xFF00) or
                    (green and 0xFF)
        }

        @JvmStatic
        public fun packArgbBytes(alpha: Byte, red: Byte, green: Byte): Int {
            // Masking after toInt undoes sign extension, so a byte of -1 contributes 0xFF rather
            // than setting every higher bit.
            return ((alpha.toInt() shl 16) and 0xFF0000) or
                    0xFF000000.toInt() or
                    ((red.toInt() shl 8) and 0xFF00) or
                    (green.toInt() and 0xFF)
        }

        @JvmStatic
        public fun checkOffsetBounds(fileSize: Long, a: Long, b: Long) {
            // OR-ing a and b sets the sign bit if either is negative, so one test covers both.
            // Comparing fileSize - a with b avoids overflow in a + b. For example, size 100,
            // offset 90 and count 20 fails because 10 < 20.
            if (
                (a or b) < 0L ||
                a > fileSize ||
                fileSize - a < b
            ) {
                throw ArrayIndexOutOfBoundsException(
                    "size=$fileSize offset=$a byteCount=$b"
                )
            }
        }

        @JvmStatic
        public fun appendValue(
            existingValue: Any?,
            newValue: Any?,
        ): Any? {
            // A null slot takes newValue directly. An existing ArrayList is changed in place and
            // returned. Any other value is wrapped with newValue in a new list. For example, "x"
            // then "y" gives [x, y], and a later "z" is appended to that same list. Duplicates and
            // null values are kept.
            return when {
                existingValue == null -> newValue
                existingValue is ArrayList<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (existingValue as ArrayList<Any?>).apply { add(newValue) }
                }
                else -> arrayListOf(existingValue, newValue)
            }
        }

        @JvmStatic
        public fun logEvent(message: String) {
            // The message goes to the AppLogger singleton before the i_2 calls.
            AppLogger.getInstance().log(message)
            i_2.k("", "")
            i_2.k("", "")
        }

        @JvmStatic
        public fun logEvent(context: Context, message: String) {
            // Same as the single-argument form, but the context is also passed to AppLogger.
            AppLogger.getInstance().log(context, message)
            i_2.k("", "")
            i_2.k("", "")
        }
    }
}
