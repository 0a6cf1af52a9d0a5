/*
 * Bundles small helpers behind one class whose Int `kind` picks what the instance methods
 * `initialValue` and `zza` return, while the same instances also act as a clock and as an XML
 * line-break and end writer. Shared instances for kinds 17 to 26 sit in the companion, together
 * with static helpers that need no instance. Those helpers cover permission and app-op checks,
 * closing with suppressed errors, segment sentinels, class and size conversions, preference
 * delegates built from a `ContentBuilder`, and updating a PDF preview's flag and title before
 * pushing it to the cache and repository.
 */
package app.ordering

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.graphics.RectF
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.TextUtils
import app.ads2.AppUtils as AdsAppUtils
import app.callback.ReaderUtils
import app.core.PrefDelegate
import app.db2.PdfPreviewCache
import app.pdf.util.PrefsReader
import app.pdfreader.bridge.ReaderCallbacks
import adloader.AdRequests
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzqx
import com.google.android.gms.measurement.internal.zzfx
import com.google.android.play.core.assetpacks.S
import com.google.android.play.core.assetpacks.V0_2
import prefs.ContentBuilder
import device.DeviceIdProvider
import flags.FlagValueSource
import java.io.Closeable
import java.util.concurrent.Executors
import kotlin.collections.i_2
import kotlin.reflect.KClass
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import provider.Supplier
import segment.Segment
import segment.SegmentSentinel
import session.SessionCache
import time.Clock
import title.TitleResolver
import writer.WriterState
import xml.ElementWriter
import xml.XmlWriter

/**
 * `kind` is fixed at construction and is read only by the `when` branches of `initialValue` and
 * `zza`; the other overrides behave the same for every kind.
 */
class AppUtils(@JvmField val kind: Int) : Supplier<Any?>, Clock, FlagValueSource, ElementWriter {
    /**
     * Every call builds a new object: kind 14 gives a new `S`, and any other kind gives a new
     * single-thread executor using `V0_2` as its thread factory, passed through
     * `AdsAppUtils.checkNotNull` before it is returned.
     */
    override fun initialValue(): Any? = when(kind) { 14 -> S(); else -> Executors.newSingleThreadExecutor(V0_2()).also { AdsAppUtils.checkNotNull(it) } }
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
    /**
     * Writes nothing when the state has no current element; otherwise pending output is flushed
     * first so the newline lands after it rather than before.
     */
    override fun writeLineBreak(i: XmlWriter, s: WriterState) { if (s.current != null) { i.flushPending(); i.out.append('\n') } }
    /**
     * The singleton's fields are nulled before the static reference is dropped, so code still
     * holding the old `SessionCache` instance also sees no entry, handler or callback.
     */
    fun resetGlobals() { AdsAppUtils.initialized = false; val cache = SessionCache.getInstance(); cache.entry = null; cache.handler = null; cache.callback = null; SessionCache.instance = null }
    /**
     * Kinds 17 to 25 each read `zzfx.a`, discard it, then return one call's result, with kind 22
     * narrowed to Int; any other kind, including 26 and 14, returns `zzqx.zza()` without reading
     * `zzfx.a`.
     */
    override fun zza(): Any? = when(kind) { 17 -> { zzfx.a; zzqr.zza() }; 18 -> { zzfx.a; zzoy.zzM() }; 19 -> { zzfx.a; zzoy.zzR() }; 20 -> { zzfx.a; zzoy.zzV() }; 21 -> { zzfx.a; zzoy.zzH() }; 22 -> { zzfx.a; zzoy.zzd().toInt() }; 23 -> { zzfx.a; zzoy.zzD() }; 24 -> { zzfx.a; zzoy.zzC() }; 25 -> { zzfx.a; zzph.zzb() }; else -> zzqx.zza() }
    /**
     * Ending an element only flushes pending output and adds no characters of its own.
     */
    override fun writeEnd(i: XmlWriter, s: WriterState) { i.flushPending() }
    companion object {
        /**
         * One shared instance per kind from 17 to 26; `factory26` has no branch of its own in
         * `zza` and so takes the `else` case.
         */
        @JvmField val factory17 = AppUtils(17); @JvmField val factory18 = AppUtils(18); @JvmField val factory19 = AppUtils(19); @JvmField val factory20 = AppUtils(20); @JvmField val factory21 = AppUtils(21); @JvmField val factory22 = AppUtils(22); @JvmField val factory23 = AppUtils(23); @JvmField val factory24 = AppUtils(24); @JvmField val factory25 = AppUtils(25); @JvmField val factory26 = AppUtils(26)
        @JvmField var configHolder: ReaderCallbacks? = null

        /**
         * Returns 0 when granted, -1 when the process lacks the permission or no package is found
         * for the uid, and -2 when the permission is held but its app-op mode is not allowed (0).
         */
        @JvmStatic fun checkAppPermission(context: Context, permission: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName = context.packageName
            // A runtime denial returns at once, so no app-op is queried for permissions the
            // process does not hold.
            if (context.checkPermission(permission, myPid, myUid) == -1) return -1
            // A permission with no app-op is decided by the runtime grant alone, which already
            // passed above.
            val op = AppOpsManager.permissionToOp(permission) ?: return 0
            // Falls back to the first package registered for this uid; an empty or missing list
            // counts as denied.
            if (packageName == null) { val pkgs = context.packageManager.getPackagesForUid(myUid); if (pkgs == null || pkgs.size <= 0) return -1; packageName = pkgs[0] }
            // The app-op is checked directly only when the package is the context's own; a
            // fallback package name goes through `noteProxyOpNoThrow` instead.
            val mode = if (Process.myUid() == myUid && context.packageName == packageName) {
                if (Build.VERSION.SDK_INT >= 29) {
                    val mgr = context.getSystemService(AppOpsManager::class.java)
                    // A missing `AppOpsManager` yields mode 1, which ends as -2. Outside an
                    // incoming binder call, `Binder.getCallingUid()` is this process's own uid.
                    var m = mgr?.checkOpNoThrow(op, Binder.getCallingUid(), packageName) ?: 1
                    // Only an allowed first result triggers the second check, against the op
                    // package name from `DeviceIdProvider`, and that second mode replaces the
                    // first.
                    if (m == 0) { val attr = DeviceIdProvider.getOpPackageName(context); m = if (mgr != null) mgr.checkOpNoThrow(op, myUid, attr) else 1 }
                    m
                } else context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            } else context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            // Any mode other than allowed, for example 1 (ignored) or 2 (errored), maps to -2.
            return if (mode != 0) -2 else 0
        }
        /**
         * Without a pending error, a failure in `close` propagates to the caller; with one, the
         * close failure is attached to that error as suppressed and swallowed, so the original
         * error stays primary.
         */
        @JvmStatic fun closeSuppressed(closeable: Closeable?, error: Throwable?) { if (closeable == null) return; if (error == null) closeable.close() else try { closeable.close() } catch (e: Throwable) { AdRequests.addSuppressedException(error, e) } }
        /**
         * Compares by identity, so only the exact sentinel object matches.
         */
        @JvmStatic fun isSegmentSentinel(value: Any?): Boolean = value === SegmentSentinel.sentinel
        /**
         * The sentinel throws `IllegalStateException`; any other value is cast, so null or a
         * non-`Segment` fails with the cast's exception.
         */
        @JvmStatic fun unwrapSegment(value: Any?): Segment { if (value === SegmentSentinel.sentinel) throw IllegalStateException("Does not contain segment"); return value as Segment }
        @JvmStatic fun getJavaClass(klass: KClass<*>): Class<*> = klass.java
        /**
         * Differs from `getJavaClass` for primitives: for `Int::class` this gives
         * `java.lang.Integer`, while `.java` gives primitive `int`.
         */
        @JvmStatic fun getBoxedJavaClass(klass: KClass<*>): Class<*> = klass.javaObjectType
        /**
         * Null, finishing and destroyed activities all count as not alive.
         */
        @JvmStatic fun isActivityAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
        /**
         * A null context returns true without reading preferences; otherwise an empty stored
         * string is replaced by the fallback before the comparison.
         */
        @JvmStatic fun isBlankConfig(context: Context?): Boolean { val key = i_2.k("", ""); val value = if (context == null) true else { val cfg = PrefsReader.getString(key, i_2.k("", "")); val safe = if (TextUtils.isEmpty(cfg)) i_2.k("", "") else cfg; safe == i_2.k("", "") }; return value }
        /**
         * Adding 0.5 before truncation rounds to nearest for positive values: 10 dp at density
         * 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
         */
        @JvmStatic fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        /**
         * Nulls sort before any value, and the same reference, including two nulls, compares equal
         * without calling `compareTo`.
         */
        @JvmStatic fun compareNullable(left: Comparable<Any?>?, right: Comparable<Any?>?): Int = when { left === right -> 0; left == null -> -1; right == null -> 1; else -> left.compareTo(right) }
        /**
         * `first` is required, so the result is defined even when `rest` is empty.
         */
        @JvmStatic fun maxOf(first: Int, vararg rest: Int): Int { var max = first; for (v in rest) max = Math.max(max, v); return max }
        /**
         * An all-zero rect is false, and so is one with both width and height negative: (5,5,1,1)
         * gives false, while (5,0,1,3) gives true because its height is non-negative.
         */
        @JvmStatic fun isNonEmptyRect(value: RectF): Boolean = (value.left != 0f || value.top != 0f || value.right != 0f || value.bottom != 0f) && (value.right >= value.left || value.bottom >= value.top)
        // Zero-based column index from the leading letters of a cell reference such as "AB12".
        @JvmStatic fun columnIndex(coord: String): Int { var i = 0; while (i < coord.length && (coord[i] < '0' || coord[i] > '9')) i++; var result = 0; val part = coord.substring(0, i); for (ch in part) result = (ch - 'A') + result * 26 + 1; return result - 1 }
        // Zero-based row number of a cell reference; anything from ':' on is ignored.
        @JvmStatic fun parseRowNumber(reference: String): Int { val colon = reference.indexOf(":"); val ref = if (colon > 0) reference.substring(0, reference.indexOf(":")) else reference; var i = 0; while (i < ref.length && (ref[i] < '0' || ref[i] > '9')) i++; return ref.substring(i).toInt() - 1 }
        // Maps a preset shape name to its numeric shape type; unknown names give 0.
        @JvmStatic fun shapeTypeCode(name: String): Int = when (name) { "line" -> 20; "straightConnector1" -> 32; "bentConnector2" -> 33; "bentConnector3" -> 34; "curvedConnector2" -> 37; "curvedConnector3" -> 38; "curvedConnector4" -> 39; "curvedConnector5" -> 40; "rect", "Rect" -> 1; "roundRect" -> 2; "round1Rect" -> 210; "round2SameRect" -> 211; "round2DiagRect" -> 212; "snip1Rect" -> 213; "snip2SameRect" -> 214; "snip2DiagRect" -> 215; "snipRoundRect" -> 216; "ellipse" -> 3; "triangle" -> 5; "rtTriangle" -> 6; "parallelogram" -> 7; "trapezoid" -> 8; "diamond" -> 4; "pentagon" -> 56; "hexagon" -> 9; "heptagon" -> 217; "octagon" -> 10; "decagon" -> 218; "dodecagon" -> 219; "pie" -> 220; "chord" -> 221; "teardrop" -> 222; "frame" -> 223; "halfFrame" -> 224; "corner" -> 225; "diagStripe" -> 226; "plus" -> 11; "plaque" -> 21; "can" -> 22; "cube" -> 16; "bevel" -> 84; "donut" -> 23; "noSmoking" -> 57; "blockArc" -> 95; "foldedCorner" -> 65; "smileyFace" -> 96; "heart" -> 74; "lightningBolt" -> 73; "sun" -> 183; "moon" -> 184; "cloud" -> 234; "arc" -> 19; "bracketPair" -> 185; "bracePair" -> 186; "leftBracket" -> 85; "rightBracket" -> 86; "leftBrace" -> 87; "rightBrace" -> 88; "mathPlus" -> 227; "mathMinus" -> 228; "mathMultiply" -> 229; "mathDivide" -> 230; "mathEqual" -> 231; "mathNotEqual" -> 232; "rightArrow" -> 13; "leftArrow" -> 66; "upArrow" -> 68; "downArrow" -> 67; "leftRightArrow" -> 69; "upDownArrow" -> 70; "upDownArrow" -> 70; "quadArrow" -> 76; "leftRightUpArrow" -> 182; "bentArrow" -> 91; "uturnArrow" -> 101; "leftUpArrow" -> 89; "bentUpArrow" -> 90; "curvedRightArrow" -> 102; "curvedLeftArrow" -> 103; "curvedUpArrow" -> 104; "curvedDownArrow" -> 105; "stripedRightArrow" -> 93; "notchedRightArrow" -> 94; "homePlate" -> 15; "chevron" -> 55; "rightArrowCallout" -> 78; "leftArrowCallout" -> 77; "downArrowCallout" -> 80; "upArrowCallout" -> 79; "leftRightArrowCallout" -> 81; "quadArrowCallout" -> 83; "circularArrow" -> 99; "flowChartProcess" -> 109; "flowChartAlternateProcess" -> 176; "flowChartDecision" -> 110; "flowChartInputOutput" -> 111; "flowChartPredefinedProcess" -> 112; "flowChartInternalStorage" -> 113; "flowChartDocument" -> 114; "flowChartMultidocument" -> 115; "flowChartTerminator" -> 116; "flowChartPreparation" -> 117; "flowChartManualInput" -> 118; "flowChartManualOperation" -> 119; "flowChartConnector" -> 120; "flowChartOffpageConnector" -> 177; "flowChartPunchedCard" -> 121; "flowChartPunchedTape" -> 122; "flowChartSummingJunction" -> 123; "flowChartOr" -> 124; "flowChartCollate" -> 125; "flowChartSort" -> 126; "flowChartExtract" -> 127; "flowChartMerge" -> 128; "flowChartOnlineStorage" -> 130; "flowChartDelay" -> 135; "flowChartMagneticTape" -> 131; "flowChartMagneticDisk" -> 132; "flowChartMagneticDrum" -> 133; "flowChartDisplay" -> 134; "wedgeRectCallout" -> 61; "wedgeRoundRectCallout" -> 62; "wedgeEllipseCallout" -> 63; "cloudCallout" -> 106; "borderCallout1" -> 180; "borderCallout2" -> 47; "borderCallout3" -> 48; "accentCallout1" -> 179; "accentCallout2" -> 44; "accentCallout3" -> 45; "callout1" -> 178; "callout2" -> 41; "callout3" -> 42; "accentBorderCallout1" -> 181; "accentBorderCallout2" -> 50; "accentBorderCallout3" -> 51; "actionButtonBackPrevious" -> 194; "actionButtonForwardNext" -> 193; "actionButtonBeginning" -> 196; "actionButtonEnd" -> 195; "actionButtonHome" -> 190; "actionButtonInformation" -> 192; "actionButtonReturn" -> 197; "actionButtonMovie" -> 200; "actionButtonDocument" -> 198; "actionButtonSound" -> 199; "actionButtonHelp" -> 191; "actionButtonBlank" -> 189; "irregularSeal1" -> 71; "irregularSeal2" -> 72; "star4" -> 187; "star5" -> 235; "star6" -> 236; "star7" -> 237; "star8" -> 58; "star10" -> 238; "star12" -> 239; "star16" -> 59; "star24" -> 92; "star32" -> 60; "ribbon2" -> 54; "ribbon" -> 53; "ellipseRibbon2" -> 108; "ellipseRibbon" -> 107; "verticalScroll" -> 97; "horizontalScroll" -> 98; "wave" -> 64; "doubleWave" -> 188; "funnel" -> 240; "gear6" -> 241; "gear9" -> 242; "leftCircularArrow" -> 243; "leftRightRibbon" -> 244; "pieWedge" -> 245; "swooshArrow" -> 246; else -> 0 }
        /**
         * `b.build()` runs on every call, so each delegate gets its own built content; the long
         * variant always defaults to 0L.
         */
        @JvmStatic fun newLongValue(b: ContentBuilder, key: String? = null): PrefDelegate<Long> = PrefDelegate(b.build(), 0L, key)
        @JvmStatic fun newFloatValue(b: ContentBuilder, defaultValue: Float, key: String? = null): PrefDelegate<Float> = PrefDelegate(b.build(), defaultValue, key)
        @JvmStatic fun newIntValue(b: ContentBuilder, defaultValue: Int, key: String? = null): PrefDelegate<Int> = PrefDelegate(b.build(), defaultValue, key)
        @JvmStatic fun newBoolValue(b: ContentBuilder, defaultValue: Boolean, key: String? = null): PrefDelegate<Boolean> = PrefDelegate(b.build(), defaultValue, key)
        @JvmStatic fun newStringValue(b: ContentBuilder, defaultValue: String, key: String? = null): PrefDelegate<String> = PrefDelegate(b.build(), defaultValue, key)
        /**
         * Never refreshes the file date and discards the resolved title.
         */
        @JvmStatic fun updatePreview(entity: PdfPreviewEntity?, flag: Boolean?, title: String?) { updatePreviewTitle(entity, flag, title, false) }
        /**
         * Null entity gives "". A change is found when `flag` differs from `isOtherBoolOne` or the
         * item title differs from the resolved title. `flag` false blanks the title, while true or
         * null keeps the resolved title, or the existing one when none resolves. For example, flag
         * true, empty title and item title "Report" gives "Report". `refreshDate` must be non-null
         * once a change is found. The JSON field is updated before the cache sync and repository
         * update.
         */
        @JvmStatic fun updatePreviewTitle(entity: PdfPreviewEntity?, flag: Boolean?, title: String?, refreshDate: Boolean?): String { if (entity == null) return ""; var item = ReaderUtils.toPdfItem(entity); var resolvedTitle: String? = null; if (!TextUtils.isEmpty(title)) resolvedTitle = TitleResolver.resolve(ReaderPdfApplication.getAppContext(), title); if (entity.isOtherBoolOne != flag || item.title != resolvedTitle) { if (flag != null) { entity.isOtherBoolOne = flag; entity.otherIntOne = 1 }; val finalTitle = if (flag != false) { if (resolvedTitle == null || resolvedTitle.length == 0) item.title ?: "" else resolvedTitle } else ""; item.title = finalTitle; if (refreshDate!!) entity.date = entity.file.lastModified(); val cache = PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()); ReaderUtils.updateJsonField(item, entity); cache.syncPreviewState(entity); FileRepository.updatePreviewWithCallback(entity, null) }; return item.title ?: "" }
    }
}
