/*
 * Helpers for a PDF reader, gathered in one class whose instances act as the program's callback
 * bridge and as value suppliers chosen by a type number. The companion holds the shared static
 * helpers. These cover a cached colour-inverting filter and column lookup on SQLite statements.
 * They also cover IPv6 and host-name parsing and canonical printing, code-point line splitting,
 * alpha and colour arithmetic, and the dispatch of uncaught coroutine exceptions. The rest convert
 * between PdfItem and PdfPreviewEntity, carrying nine extra item fields in the entity's
 * otherStrTwo JSON string. toPdfItem, toPreviewEntity and updateJsonField all rely on toJsonString
 * for that field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callback

import app.ads2.AppConfig2 as AppKeys
import app.ads2.AppPrefs
import app.ads2.LocaleUtils
import logging.Logger
import app.ads2.ToastHelper
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.room.util.MappedColumnsSQLiteStatementWrapper
import app.font.keys.PdfItem
import app.pdf.util.PrefsReader
import androidx.sqlite.SQLiteStatement
import adloader.AdRequests
import kotlinx.coroutines.internal.platformExceptionHandlers
import okhttp3.internal.parseHexDigit
import okio.Buffer
import app.pdfreader.bridge.PathStrings
import app.util.TextJoiner
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzrg
import com.google.android.gms.internal.play_billing.zzkh
import com.google.android.gms.measurement.internal.zzfx
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import kotlin.collections.i_2
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.fnbridge.BridgeCallback
import v4.ObjectSupplier
import listeners.ActivityLifecycleListener

/**
 * Instances differ only in type, which picks the branch taken in zza; the companion keeps one
 * shared instance for type 0 and one for each of 20 to 29.
 */
class ReaderUtils(@JvmField val type: Int) : BridgeCallback, ObjectSupplier, ActivityLifecycleListener {
 /**
  * Returns the bare language when the current locale has no country, and otherwise passes
  * language, "_" and country to TextJoiner.join, for example en, _ and US.
  */
 override fun getLocaleTag(context: Context):String{
        val currentLocale = LocaleUtils.getCurrentLocale(context)
        return if (currentLocale.country.isNullOrEmpty()) {
            currentLocale.language
        } else {
            TextJoiner.join(currentLocale.language, "_", currentLocale.country)
        }

    }
    /**
     * The first flag is whether a stored preference string, or a fallback when that string is
     * empty, equals a third key string; the second flag comes from AppPrefs.isFirst.
     */
    override fun getStartupFlags(): Pair<Boolean, Boolean> {
        val app = ReaderPdfApplication.getAppContext()

        val fallback = i_2.k("", "")
        val savedValue = PrefsReader.getString(i_2.k("", ""), "")!!
        // The fallback is used only when the stored value has length 0, so any non-empty stored
        // value is what gets compared.
        val isMatch = TextUtils.equals(
            if (savedValue.length != 0) savedValue else fallback,
            i_2.k("", "")
        )
        val isFirst = AppPrefs.isFirst(ReaderPdfApplication.getAppContext())

        return Pair(isMatch, isFirst)
    }
    /**
     * Hands the tag and throwable to Logger.error; the two lines before it compute values that
     * nothing keeps.
     */
    override fun logError(str: String?, th: Throwable?) {
        i_2.k("", "")
        th!!.message
        Logger.error(str, th)
    }
    /**
     * Always passes the same trailing arguments to ToastHelper.showToastAtOffset, so callers
     * control only the application and the text.
     */
    override fun showToast(myApp: ReaderPdfApplication, message: String) {
        ToastHelper.showToastAtOffset(
            myApp, message,
            true, null, -1
        )
    }

    override fun zza(): Any? {
        // Static read kept for its class-initialization side effect.
        zzfx.a
        // Types 21, 22 and 27 narrow their results with toInt, while the other matched types
        // return the value unchanged; every type outside 20 to 28, including 29 and 0, falls to
        // zzql.zzi().
        return when (type) {
            20 -> zzoy.zzb()
            21 -> zzoy.zzr().toInt()
            22 -> zzoy.zzK().toInt()
            23 -> zzoy.zzE()
            24 -> zzoy.zzm()
            25 -> zzqi.zzc()
            26 -> zzoy.zzac()
            27 -> zzoy.zzX().toInt()
            28 -> zzrg.zzb()
            else ->  zzql.zzi()
        }
    }

    /**
     * The cast throws for null or for any input that is not a zzkh, so callers must only pass zzkh
     * values.
     */
    override fun apply(input: Any?): Any? {
        return (input as zzkh).zzQ()
    }

    companion object {
        /**
         * The property value is discarded, so the only effect of this call is the read of
         * AppKeys.decodedKey.
         */
        @JvmStatic
        fun initLogging() {
            AppKeys.decodedKey
        }
        @JvmField
        @Volatile
        var invertFilter: ColorMatrixColorFilter? = null
        @JvmField
        var aiSubscriptionActivity: AISimpleSubscriptionActivity? = null
        @JvmField
        var enabled = true
        @JvmStatic
        fun getInvertFilter(): ColorFilter {
            if (invertFilter == null) {
                // Each colour channel becomes 255 minus its value while alpha is kept; for example
                // red 200 becomes 55 and pure white becomes black.
                val colorMatrix = ColorMatrix(
                    floatArrayOf(
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
                invertFilter = ColorMatrixColorFilter(colorMatrix)
            }
            return invertFilter!!
        }

        /**
         * The suffix search for table-qualified column names in getColumnIndex runs only on SDK
         * levels up to and including this value.
         */
        private const val USE_QUALIFIED_COLUMNS_NOT_FOUND_SDK = 25
        /** The program's side of its shared modules (BridgeCallback: the update prompt's region tag,
         *  startup flags, error log and toasts); that role reads no type. */
        @JvmField
        val bridge = ReaderUtils(0)
        @JvmField
        val firstProvider = ReaderUtils(20)
        @JvmField
        val secondProvider = ReaderUtils(21)
        @JvmField
        val thirdProvider = ReaderUtils(22)
        @JvmField
        val fourthProvider = ReaderUtils(23)
        @JvmField
        val fifthProvider = ReaderUtils(24)
        @JvmField
        val sixthProvider = ReaderUtils(25)
        @JvmField
        val seventhProvider = ReaderUtils(26)
        @JvmField
        val eighthProvider = ReaderUtils(27)
        @JvmField
        val ninthProvider = ReaderUtils(28)
        @JvmField
        val tenthProvider = ReaderUtils(29)
        /**
         * Wraps getColumnIndex and turns a negative index into an IllegalArgumentException; the
         * message, which lists every column name the statement reports, is built only on failure.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
            val index = getColumnIndex(stmt, name)
            require(index >= 0) {
                val columnCount = stmt.getColumnCount()
                val columnNames = ArrayList<String?>(columnCount)
                for (i in 0 until columnCount) {
                    columnNames.add(stmt.getColumnName(i))
                }
                "Column '$name' does not exist. Available columns: [${columnNames.joinToString()}]"
            }
            return index
        }
        @JvmStatic
        fun getColumnIndex(c: SQLiteStatement, name: String): Int {
            // The lookup tries three forms in order: the exact name, the name wrapped in
            // backticks, and on old SDKs a match against a qualified name.
            val index = indexOfColumn(c, name)
            if (index >= 0) return index
            val backTickedColumnName = "`$name`"
            val backTickedIndex = indexOfColumn(c, backTickedColumnName)
            if (backTickedIndex >= 0) return backTickedIndex
            // On SDK 25 or lower a name such as id also matches a column reported as t.id, or as
            // `t.id` through the backticked suffix check.
            if (Build.VERSION.SDK_INT <= USE_QUALIFIED_COLUMNS_NOT_FOUND_SDK) {
                if (name.isNotEmpty()) {
                    val columnCount = c.getColumnCount()
                    val suffix = ".$name"
                    val backTickedSuffix = "$suffix`"
                    var i = 0
                    while (i < columnCount) {
                        val columnName = c.getColumnName(i)!!
                        // The extra two characters require at least one qualifier character before
                        // the dot, so a bare column named .id is not taken as a match for id.
                        if (columnName.length >= name.length + 2) {
                            if (columnName.endsWith(suffix) || columnName[0] == '`' && columnName.endsWith(
                                    backTickedSuffix
                                )
                            ) {
                                return i
                            }
                        }
                        i++
                    }
                }
            }
            return -1
        }
        @JvmStatic
        fun indexOfColumn(c: SQLiteStatement, name: String): Int {
            if (c is MappedColumnsSQLiteStatementWrapper) {
                // This statement type is not supported and fails with a NullPointerException.
                throw NullPointerException()
            }
            // Compares names exactly and case-sensitively and returns the first matching position,
            // or -1 when no column matches.
            for (i in 0 until c.getColumnCount()) {
                if (name == c.getColumnName(i)) {
                    return i
                }
            }
            return -1
        }
        /**
         * Parses the text between pos and limit as an IPv6 address into 16 bytes and returns null
         * on any syntax error. b is the next byte to write, compress is the byte offset recorded
         * at "::", and groupOffset marks where the current group's digits begin.
         */
        @JvmStatic
        fun parseIpv6(pos: Int, limit: Int, input: String?): InetAddress? {
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos
            while (true) {
                if (i >= limit) break
                if (b == address.size) {
                    return null // Too many groups.
                }
                val c = i + 2
                // The check c <= limit keeps both characters of "::" inside the range being parsed
                // before regionMatches compares them.
                if (c <= limit && input!!.regionMatches(i, "::", 0, 2)) {
                    // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                    if (compress != -1) return null // Multiple "::" delimiters.
                    b += 2
                    compress = b
                    i = c
                    if (i == limit) break
                    groupOffset = i
                } else {
                    // Group separator ":" delimiter.
                    if (b != 0) {
                        if (input!!.regionMatches(i, ":", 0, 1)) {
                            i++
                        } else if (input.regionMatches(i, ".", 0, 1)) {
                            // An IPv4 literal.
                            if (!decodeIpv4Suffix(
                                    input,
                                    groupOffset,
                                    limit,
                                    address,
                                    b - 2
                                )
                            ) {
                                return null
                            }
                            b += 2 // We've decoded an IPv4 suffix which is always 4 bytes.
                            break
                        } else {
                            return null // Wrong delimiter.
                        }
                    }
                    groupOffset = i
                }
                // Hexadecimal group.
                var group = 0
                while (i < limit) {
                    val hexDigit = input!![i].parseHexDigit()
                    if (hexDigit == -1) break
                    group = (group shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // A group such as 12345 has five hex digits and is rejected, as is an empty group
                // such as the one in 1:::2.
                if (groupLength == 0 || groupLength > 4) return null // Group with no value, or has 5+ digits.
                address[b++] = (group ushr 8 and 0xff).toByte() // High byte.
                address[b++] = (group and 0xff).toByte() // Low byte.
            }
            // For ::1, compress is 2 and b ends at 4; the arraycopy moves bytes 2 and 3 to 14 and
            // 15, and the fill zeroes bytes 2 through 13, giving 0:0:0:0:0:0:0:1.
            if (b != address.size) {
                if (compress == -1) return null // Address didn't have compression or enough groups.
                // Shift the groups after "::" to the end and zero-fill the gap.
                System.arraycopy(
                    address, compress, address, address.size - (b - compress),
                    b - compress
                )
                Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
            }
            return InetAddress.getByAddress(address)
        }
        /**
         * Reads dotted-decimal groups starting at pos into address from addressOffset onward, and
         * succeeds only when exactly four bytes fit before the end of the array.
         */
        private fun decodeIpv4Suffix(
            input: String?,
            pos: Int,
            limit: Int,
            address: ByteArray,
            addressOffset: Int
        ): Boolean {
            var addressIndex = addressOffset
            var i = pos
            while (i < limit) {
                if (addressIndex == address.size) {
                    return false // Too many groups.
                }
                // Every group after the first must be preceded by a '.'.
                if (addressIndex != addressOffset) {
                    if (input!![i] != '.') return false // Wrong delimiter.
                    i++
                }
                // Parse the decimal value of the group.
                var value = 0
                val groupOffset = i
                while (i < limit) {
                    val c = input!![i]
                    if (c !in '0'..'9') break
                    // Disallow leading zeros.
                    if (value == 0 && groupOffset != i) return false
                    value = value * 10 + (c - '0')
                    // Disallow values that don't fit a byte.
                    if (value > 255) return false
                    i++
                }
                val groupLength = i - groupOffset
                if (groupLength == 0) return false // No digits.
                address[addressIndex++] = value.toByte()
            }
            // Return true if we decoded exactly last four bytes.
            return addressIndex == addressOffset + 4
        }
        /**
         * Searches only below the given view: each direct child's findViewById checks that child
         * and its own descendants, and the first hit in child order wins. A view that is not a
         * ViewGroup, or whose only match is itself, yields null.
         */
        @JvmStatic
        fun findChildViewById(id: Int, child: View): View? {
            if (child is ViewGroup) {
                for (i in 0 until child.childCount) {
                    val viewById = child.getChildAt(i).findViewById<View?>(id)
                    if (viewById != null) {
                        return viewById
                    }
                }
                return null
            }
            return null
        }
        /**
         * Null messages are dropped; others go through logMessage, so hello is logged as
         * LogUtil--> - hello.
         */
        @JvmStatic
        fun logDebug(message: String?) {
            message?.let { logMessage("LogUtil-->", it) }
        }
        @JvmStatic
        fun splitCodePointLines(charSequence: CharSequence): Array<IntArray> {
            val arrayList = ArrayList<IntArray>()
            val arrayList2 = ArrayList<Int>()
            var i = 0
            while (i < charSequence.length) {
                val codePointAt = Character.codePointAt(charSequence, i)
                // Stepping by charCount keeps a surrogate pair together as one code point, so an
                // emoji becomes a single int rather than two chars.
                i += Character.charCount(codePointAt)
                if (codePointAt == '\n'.code) {
                    val array = arrayList2.toIntArray()
                    arrayList.add(array)
                    arrayList2.clear()
                } else {
                    arrayList2.add(codePointAt)
                }
            }
            arrayList.add(arrayList2.toIntArray())
            return arrayList.toTypedArray<IntArray>()
        }
        @JvmStatic
        fun logMessage(tag: String?, message: String?) {
            if (tag != null && message != null) {
                Logger.log("$tag - $message")
            }
        }
        /**
         * Converts the 0 to 255 alpha channel to a rounded percentage; for example alpha 128 gives
         * 128 / 255 * 100 = 50.2, which rounds to 50.
         */
        @JvmStatic
        fun alpha(color: Int): Int {
            return try {
                (android.graphics.Color.alpha(color).toFloat() / 255f * 100f).roundToInt()
            } catch (e: Exception) {
                100
            }
        }
        /**
         * Any host containing ':' is parsed as IPv6, with or without surrounding brackets, and
         * printed in compressed lowercase hex. Other hosts are converted by IDN.toASCII and
         * lowercased. Null means the host was rejected.
         */
        @JvmStatic
        fun normalizeHost(host: String): String? {
            return if (":" in host) {
                val inetAddress = when {
                    host.startsWith("[") && host.endsWith("]") ->
                        parseIpv6(1, host.length - 1, host)

                    else ->
                        parseIpv6(0, host.length, host)
                } ?: return null
                val address: ByteArray = inetAddress.address
                if (address.size == 16) {
                    // Find the longest run of at least two zero groups, written as "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < address.size) {
                        var runEnd = i
                        while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
                            runEnd += 2
                        }
                        val currentRunLength = runEnd - i
                        // Only runs of at least two zero groups (four bytes) qualify, and the
                        // strict comparison keeps the first of two runs of equal length.
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = i
                            longestRunLength = currentRunLength
                        }
                        // Jumping to runEnd + 2 skips the group that ended the run, which is
                        // either nonzero or past the end of the array.
                        i = runEnd + 2
                    }
                    val buffer = Buffer()
                    var i2 = 0
                    while (i2 < address.size) {
                        // For 2001:db8:0:0:0:0:0:1 the run starts at byte 4 with length 10; the
                        // loop writes 2001, then :db8, then one ':' for the run, and then :1,
                        // giving 2001:db8::1.
                        if (i2 == longestRunOffset) {
                            buffer.writeByte(':'.code)
                            i2 += longestRunLength

                            // A run that reaches the end needs a second colon, so 1:0:0:0:0:0:0:0
                            // prints as 1::.
                            if (i2 == 16) {
                                buffer.writeByte(':'.code)
                            }
                        } else {
                            if (i2 > 0) {
                                buffer.writeByte(':'.code)
                            }
                            val group = (address[i2].toInt() and 0xff) shl 8 or
                                    (address[i2 + 1].toInt() and 0xff)
                            // Okio writes the group in hex without leading zeros, so 0x0db8
                            // appears as db8.
                            buffer.writeHexadecimalUnsignedLong(group.toLong())
                            i2 += 2
                        }
                    }
                    buffer.readUtf8()
                } else if (address.size == 4) {
                    inetAddress.hostAddress
                } else {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
            } else {
                // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, and
                // that case returns null.
                try {
                    val result = IDN.toASCII(host).lowercase(Locale.US)
                    when {
                        result.isEmpty() -> null
                        // Any control character (code 31 or lower) or any code 127 and above makes
                        // the whole host invalid.
                        result.any {
                            it.code <= 31
                                    || it.code >= 127
                                    || "".indexOf(it) != -1
                        } -> null

                        else -> result
                    }
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }

        @JvmStatic
        fun handleCoroutineException(exception: Throwable, context: CoroutineContext) {
            for (handler in platformExceptionHandlers) {
                try {
                    handler.handleException(context, exception)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (t: Throwable) {
                    // A handler that rethrows the same exception object has it reported unchanged;
                    // any other failure is wrapped with the original passed to
                    // AdRequests.addSuppressedException, and the loop then moves on to the next
                    // handler.
                    val t2 = if (exception === t) exception else RuntimeException(
                        "Exception while trying to handle coroutine exception",
                        t
                    ).apply { AdRequests.addSuppressedException(this, exception) }
                    Thread.currentThread()
                        .uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), t2)
                }
            }
            // The empty catch keeps a failure while attaching the diagnostic from stopping the
            // final report below.
            try {
                AdRequests.addSuppressedException(
                    exception,
                    DiagnosticCoroutineContextException(context)
                )
            } catch (unused: Throwable) {
            }
            Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                Thread.currentThread(),
                exception
            )
        }

        @JvmStatic
        fun toJsonString(item: PdfItem): String {
            return try {
                val json = JSONObject()
                json.put(i_2.k("", ""), item.extraBoolOne)
                json.put(i_2.k("", ""), item.extraIntOne)
                json.put(i_2.k("", ""), item.extraIntTwo)
                json.put(i_2.k("", ""), item.extraIntThree)
                json.put(i_2.k("", ""), item.extraBoolTwo)
                json.put(i_2.k("", ""), item.extraBoolThree)
                json.put(i_2.k("", ""), item.extraBoolFour)
                json.put(i_2.k("", ""), item.extraStrOne)
                json.put(i_2.k("", ""), item.extraIntFour)
                json.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        @JvmStatic
        fun isTitleType(type: String?): Boolean =
            "title" == type || "ctrTitle" == type || "subTitle" == type || "body" == type

        @JvmStatic
        fun updateJsonField(item: PdfItem, entity: PdfPreviewEntity) {
            entity.otherStrTwo = toJsonString(item)
        }

        @JvmStatic
        fun toOpaqueColor(color: Int): Int {
            return try {
                // Copy the RGB bits of the given color, but forces an opaque alpha.
                android.graphics.Color.rgb(
                    android.graphics.Color.red(color),
                    android.graphics.Color.green(color),
                    android.graphics.Color.blue(color)
                )
            } catch (e: Exception) {
                android.graphics.Color.RED
            }
        }
        @JvmStatic
        fun setOwnerTag(view: View, owner: LifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }
        @JvmField
        var lastMessage = ""

        @JvmStatic
        fun withAlphaPercent(percent: Int, color: Int): Int {
            val scaled = percent * 255f / 100
            var alpha = min(255, scaled.roundToInt())
            alpha = max(0, alpha)
            return alpha shl 24 or (0x00ffffff and color)
        }
        @JvmStatic
        fun toPdfItem(entity: PdfPreviewEntity): PdfItem {
            var extraBoolOne = false
            var extraIntOne = -1
            var extraIntTwo = 0
            var extraIntThree = 0
            var extraBoolTwo = false
            var extraBoolThree = false
            var extraBoolFour = false
            var extraStrOne: String? = ""
            var extraIntFour = -1
            // Only the JSONObject constructor can throw here, so malformed JSON leaves every extra
            // at its declared default.
            try {
                val otherStrTwo = entity.otherStrTwo
                if (!otherStrTwo.isNullOrBlank()) {
                    val json = JSONObject(entity.otherStrTwo ?: "")
                    extraBoolOne = json.optBoolean(i_2.k("", ""), false)
                    extraIntOne = json.optInt(i_2.k("", ""), -1)
                    extraIntTwo = json.optInt(i_2.k("", ""), 0)
                    extraIntThree = json.optInt(i_2.k("", ""), 1)
                    extraBoolTwo = json.optBoolean(i_2.k("", ""), false)
                    extraBoolThree = json.optBoolean(i_2.k("", ""), false)
                    extraBoolFour = json.optBoolean(i_2.k("", ""), false)
                    extraStrOne = json.optString(i_2.k("", ""), "")
                    extraIntFour = json.optInt(i_2.k("", ""), -1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val path2 = entity.path
            // The suffix is the part of the path after the last separator returned by
            // PathStrings.separatorOf. When it is not empty, the file name is the entity name
            // joined with "." and that suffix; otherwise it is the name alone.
            val suffix = (path2 ?: "").substringAfterLast(PathStrings.separatorOf("", "", path2, "", ""), "")
            val fileName = if (suffix.isNotEmpty()) TextJoiner.join(entity.name, ".", suffix) else entity.name ?: ""
            // favorite and recent become true only when their stored integer is exactly 1.
            return PdfItem(
                entity.id,
                entity.path ?: "",
                fileName,
                entity.name ?: "",
                entity.date,
                entity.size,
                entity.otherStrOne ?: "",
                entity.isOtherBoolOne,
                entity.favorite == 1,
                entity.favoriteDate,
                entity.recent == 1,
                entity.recentDate,
                extraBoolOne,
                extraIntOne,
                extraIntTwo,
                extraIntThree,
                extraBoolTwo,
                extraBoolThree,
                extraBoolFour,
                extraStrOne ?: "",
                extraIntFour
            )
        }
        @JvmStatic
        fun toPreviewEntity(item: PdfItem): PdfPreviewEntity {
            return PdfPreviewEntity().apply {
                id = item.id
                path = item.path
                name = item.name
                date = item.date
                size = item.size
                otherStrOne = item.otherStrOne
                isOtherBoolOne = item.otherBoolOne
                favorite = if (item.isFavorite) 1 else 0
                favoriteDate = item.favoriteDate
                recent = if (item.isRecent) 1 else 0
                recentDate = item.recentDate
                otherStrTwo = toJsonString(item)
            }
        }
    }
}
