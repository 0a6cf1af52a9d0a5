/*
 * Groups small helpers for the reader: banner placement and the loading animation for
 * PrimaryAdGroup and SecondaryAdGroup, keep-screen-on persistence, store links, okio and stream
 * I/O wrappers, and spreadsheet-style column names. An AppUtils instance is also a clock over
 * elapsed realtime and, through zza, a supplier whose returned value is picked by its type code;
 * the companion holds ten such suppliers for types 17 to 26. updateBanner is the entry point for
 * banners: it registers the callback, then either runs showBannerInGroup or moves an already
 * loaded banner view into the group. setKeepScreenOn writes the choice to ReaderSettings, and
 * restoreKeepScreenOn reads it back.
 */
package app.banner

import ads.banner.AdGroupRouter
import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup
import app.ads2.AdConfigPrefs
import app.ads2.Logger2
import app.analytics3.AnalyticsBridge
import app.analytics3.ResultCallback
import app.cells.CellModel
import app.ads2.IntentUtils
import messaging.MessageCodec
import app.files.FileMatcher
import com.google.android.datatransport.runtime.time.Clock
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import app.messaging.ChannelDefaults
import channels.MessageChannel
import app.pdf.util.PrefsReader
import okhttp3.Cache
import app.store.StoreLink
import v4.ObjectSupplier
import app.tags.ViewTagHolder
import app.view.ViewUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.measurement.internal.zzfx
import flags.FlagValueSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import kotlin.collections.i_2
import kotlin.math.max
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import settings.ReaderSettings

class AppUtils : Clock, ViewTagHolder, ObjectSupplier, FileMatcher, FlagValueSource {
    /**
     * Type code checked by zza; 17 to 25 each select a specific getter, and any other value, such
     * as 26 or the 27 set by the codec constructor, takes the else branch.
     */
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Fixes the type at 27 and builds a MessageChannel on "flutter/system" with the given codec;
     * the channel object is not kept in a field.
     */
    constructor(codec: MessageCodec) {
        this.type = 27
        MessageChannel(codec, "flutter/system", ChannelDefaults.instance, null)
    }

    /**
     * Rejects every file, so this matcher never selects anything.
     */
    override fun matches(file: File): Boolean {
        return false
    }

    /**
     * Each branch reads zzfx.a before calling the getter chosen by type; for type 22 the getter's
     * result is converted to Int before it is returned.
     */
    override fun zza(): Any? {
        when (type) {
            17 -> {
                zzfx.a
                return zzrd.zzb()
            }
            18 -> {
                zzfx.a
                return zzoy.zzn()
            }
            19 -> {
                zzfx.a
                return zzoy.zzS()
            }
            20 -> {
                zzfx.a
                return zzoy.zzy()
            }
            21 -> {
                zzfx.a
                return zzoy.zzG()
            }
            22 -> {
                zzfx.a
                return zzoy.zzq().toInt()
            }
            23 -> {
                zzfx.a
                return zzoy.zzj()
            }
            24 -> {
                zzfx.a
                return zzoy.zzc()
            }
            25 -> {
                zzfx.a
                return zzpn.zzb()
            }
            else -> {
                zzfx.a
                return zzql.zzf()
            }
        }
    }

    /**
     * Milliseconds since boot, including deep sleep, so the value does not change when the wall
     * clock is adjusted.
     */
    override fun getTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    companion object {
        /**
         * Process-wide mutable settings shared by all callers; the cache starts null and each
         * timeout starts at 10.
         */
        var cache: Cache? = null
        var connectTimeout =  10
        var readTimeout =  10
        var writeTimeout =  10
        var callTimeout =  10
        /**
         * Ten ready-made suppliers, one for each type code from 17 to 26; the last one falls into
         * zza's else branch.
         */
        val firstProvider = AppUtils(17)
        val secondProvider = AppUtils(18)
        val thirdProvider = AppUtils(19)
        val fourthProvider = AppUtils(20)
        val fifthProvider = AppUtils(21)
        val sixthProvider = AppUtils(22)
        val seventhProvider = AppUtils(23)
        val eighthProvider = AppUtils(24)
        val ninthProvider = AppUtils(25)
        val tenthProvider = AppUtils(26)
        fun wrapSource(e: Source): BufferedSource {
            return e.buffer()
        }

        fun wrapSink(sink: Sink): BufferedSink {
            return sink.buffer()
        }

        /**
         * Notifies pooling-container listeners on root and its descendants that their views are
         * being released.
         */
        fun clearViewTags(root: View) {
            root.callPoolingContainerOnRelease()
        }

        /**
         * Runs only when the listener stored under the key differs from callback, so a repeated
         * call with the same callback does nothing. The callback is registered before the
         * orientation check, so a null group in landscape still leaves it registered.
         */
        fun updateBanner(activity: BasePdfActivity, group: ViewGroup?, versionName: String, callback: ResultCallback) {
            if ((AnalyticsBridge.listeners.get(i_2.k("", "")) as ResultCallback?) != callback) {
                AnalyticsBridge.addListener(i_2.k("", ""), callback)
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    showBannerInGroup(
                        activity,
                        group,
                        versionName
                    )
                } else {
                    // In landscape, move an already loaded banner view into the group
                    if (group == null) return
                    // The primary view is used when both groups have one; if neither has a view,
                    // the group keeps its current children.
                    val primaryView = PrimaryAdGroup.instance.bannerView
                    val secondaryView = SecondaryAdGroup.instance.bannerView
                    if (primaryView != null) {
                        // A View can have only one parent, so it must be detached before addView,
                        // or Android throws IllegalStateException.
                        ViewUtils.detachFromParent(primaryView)
                        group.removeAllViews()
                        group.addView(primaryView)
                    } else if (secondaryView != null) {
                        ViewUtils.detachFromParent(secondaryView)
                        group.removeAllViews()
                        group.addView(secondaryView)
                    }
                }
            }
        }

        /**
         * Rejects zero and negatives: 0 throws, while 1 passes.
         */
        fun requirePositive(value: Int) {
            if (value < 1) {
                throw IllegalArgumentException("Expected positive parallelism level, but got $value")
            }
        }

        /**
         * Copies in 8192-byte chunks until read returns -1, then returns the byte count. For
         * example, a 20000-byte stream takes three reads of 8192, 8192 and 3616. Neither stream is
         * closed here.
         */
        fun copyStream(stream: InputStream, output: OutputStream): Long {
            val buffer = ByteArray(8192)
            var size: Long = 0
            while (true) {
                val read = stream.read(buffer)
                if (read < 0) {
                    return size
                }
                output.write(buffer, 0, read)
                size += read.toLong()
            }
        }

        /**
         * Turns a zero-based index into spreadsheet letters: 0 gives "A", 25 gives "Z" and 26
         * gives "AA". Tracing 27: 27 % 26 = 1 gives 'B', then i = 27/26 - 1 = 0 gives 'A', then i
         * = -1 ends the loop, so the result is "AB". A negative index returns an empty string.
         */
        fun toColumnName(index: Int): String {
            var i = index
            var columnName = ""
            while (i >= 0) {
                // Convert the index to a character using ASCII. 'A' = 65, so 65 + index % 26 gives the proper letter.
                val letter = 'A' + (i % 26)
                columnName = letter.toString() + columnName
                i = i / 26 - 1 // Move to the next significant place
            }
            return columnName
        }

        /**
         * Falls back to the constant when the stored value is null or empty.
         */
        fun getDefaultString(): String {
            val v = PrefsReader.getString(i_2.k("", ""), "")
            return if (TextUtils.isEmpty(v)) {
                i_2.k("", "")
            } else {
                v
            }
        }

        /**
         * First tries the link restricted to the Play Store package. If that start throws, for
         * example because no activity matches, it retries with an unrestricted ACTION_VIEW so
         * another app such as a browser can open it. A failure of the retry is only printed.
         */
        fun openStoreListing(context: Context, link: StoreLink) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.url))
                if (!TextUtils.isEmpty("com.android.vending")) {
                    intent.setPackage("com.android.vending") // Only Play Store
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    // Try opening in browser
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link.url))
                    // NEW_TASK lets the intent start even when context is not an Activity.
                    browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(browserIntent)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }

        /**
         * Decides whether index i belongs to the cell: kind 1 matches every index and kind 2
         * matches only its level. Other kinds use the range of the current selection when there is
         * one, and the level otherwise. With a selected range of 3..5, i = 5 matches and i = 6
         * does not, since both ends are inclusive.
         */
        fun matchesLevel(cell: CellModel, i: Int): Boolean {
            val kind = cell.kind.toInt()
            if (kind == 1) return true
            if (kind == 2) return cell.level == i
            val selection = cell.selection
            return when {
                selection != null && selection.current() >= 0 -> {
                    val range = cell.rangeAt(selection.current())
                    range.start <= i && range.end >= i
                }
                else -> cell.level == i
            }
        }

        /**
         * True only when the error has a cause and its message contains "getsockname failed"; a
         * null message gives false.
         */
        fun isSocketNameError(e: AssertionError): Boolean {
            return e.cause != null && (e.message?.contains("getsockname failed") == true)
        }

        /**
         * Compares raw screen coordinates against the view's on-screen bounds, with the edges
         * counted as inside. It uses the measured size, so a view that has not been measured yet
         * has zero width and height.
         */
        fun isTouchInside(target: View, event: MotionEvent): Boolean {
            val location = IntArray(2)
            target.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]

            return event.rawX >= left && event.rawX <= left + target.measuredWidth &&
                    event.rawY >= top && event.rawY <= top + target.measuredHeight
        }

        /**
         * Does nothing for a null group, for ad-free users or when group banners are disabled. The
         * loading animation replaces the group's children only when neither ad group has a usable
         * ad (each needs a refresh or is not ready) and IntentUtils.isLowRamDevice is false.
         * Either way, both groups then get versionName as their sourceName and the ad type is
         * tracked.
         */
        fun showBannerInGroup(activity: BasePdfActivity, group: ViewGroup?, versionName: String) {
            if (group == null) return

            if (BillingConfigImpl.isAdFree()) {
                Logger2.log(i_2.k("", ""))
                return
            }
            if (!AdConfigPrefs.isGroupBannerEnabled(ReaderPdfApplication.getInstance())) {
                Logger2.log(i_2.k("", ""))
                return
            }
            if ((PrimaryAdGroup.instance.needsRefresh || !PrimaryAdGroup.instance.isAdReady()) &&
                (SecondaryAdGroup.instance.needsRefresh || !SecondaryAdGroup.instance.isAdReady())
                && !IntentUtils.isLowRamDevice(activity)) {
                val loadingAnim =
                    BannerLoadingAnimation(activity, false)
                group.removeAllViews()
                group.addView(loadingAnim)
                loadingAnim.playAnimation()
            }
            PrimaryAdGroup.instance.sourceName = versionName
            SecondaryAdGroup.instance.sourceName = versionName
            Logger2.log(i_2.k("", ""))
            AnalyticsBridge.channel
                ?.trackType(AdGroupRouter.adType)
            // Set background color
            if (AdConfigPrefs.isDarkMode(activity)) {
                // The background follows AdConfigPrefs.isDarkMode, choosing banner2_dark or
                // banner2_light.
                group.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.banner2_dark
                    )
                )
            } else {
                group.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.banner2_light
                    )
                )
            }
        }

        /**
         * The window flag takes effect at once, and the value is also written to ReaderSettings
         * and saved, so restoreKeepScreenOn can apply it again later.
         */
        fun setKeepScreenOn(activity: Activity, keepOn: Boolean) {
            i_2.k("", "")
            i_2.k("", "")
            if (keepOn) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            ReaderSettings.getInstance(activity).enabled = keepOn
            ReaderSettings.getInstance(activity).save(activity)
        }

        /**
         * Pauses both ad groups; nothing is loaded here.
         */
        fun refreshBanner() {
            PrimaryAdGroup.instance.pause()
            SecondaryAdGroup.instance.pause()
        }

        /**
         * Exact, case-sensitive comparison: "GET" and "HEAD" give false, while "get", "POST" or
         * any other string gives true.
         */
        fun requiresBody(method: String): Boolean {
            return !(method == "GET" || method == "HEAD")
        }

        /**
         * The buffer starts at the larger of 8192 and available() and grows as copyStream writes
         * into it; the input is read to its end but not closed.
         */
        fun readBytes(stream: InputStream): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream(max(8192, stream.available()))
            copyStream(stream, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        /**
         * Applies the saved keep-screen-on value to this activity's window again, and saves the
         * same value back.
         */
        @JvmStatic
        fun restoreKeepScreenOn(activity: Activity) {
            setKeepScreenOn(activity, ReaderSettings.getInstance(activity).enabled)
        }

        fun createSocketSink(socket: Socket): Sink {
            return socket.sink()
        }

        fun createSocketSource(socket: Socket): Source {
            return socket.source()
        }

        /**
         * The returned Source owns the FileInputStream it opens, so closing the Source closes the
         * file; a missing file throws FileNotFoundException here.
         */
        fun openFileSource(file: File): Source {
            return FileInputStream(file).source()
        }

        fun openStreamSource(stream: InputStream): Source {
            return stream.source()
        }

        /**
         * Maps 0..5 to 1..6 and any other index to 1; for example, 3 gives 4 and 9 gives 1.
         */
        fun mapIndex(i: Int): Int {
            for (value in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (value - 1 == i) {
                    return value
                }
            }
            return 1
        }
    }
}
