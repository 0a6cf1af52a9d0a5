/*
 * Lets one object serve as many unrelated callbacks, providers and drawing helpers, all acting on
 * the single stored target. Each override casts target to the type it needs, so an instance must
 * be built with the target that matches the callback it is handed to. The kind value picks the
 * branch in provide and the default target in the one-argument constructor. The companion object
 * is separate and does not use target: it fills Crashlytics request headers and an app-info map
 * from app data.
 */
package app.dispatch6

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import app.ads2.IntentUtils
import app.ads2.PrefsHelper
import app.analytics.EventLogger
import app.callback.ReaderUtils
import app.concurrent.LogHolder
import app.dialog.Cancelable
import app.download.BaseAdLoader
import javax.inject.Provider
import app.download.DownloadStore
import app.draw.PaintPool
import app.events.ResultListener
import app.inject.CloseListener
import app.inject.InstanceFactory
import app.install.InstallIds
import app.listener.DialogClickListener
import app.network.HttpGetRequest
import app.pdf.util.MultiCallback
import app.permission.PermissionCallback
import app.preview.listeners.PreviewTabHolder
import app.preview.listeners.PreviewTabListener
import app.startup.ProviderHelper
import app.result.ActivityResult
import app.settings.SettingsStore
import app.sheet.SheetContext
import app.sheet.layout.CellBounds
import app.sheet.style.BorderStyle
import app.sheet.view.SheetView
import app.tracking.Counter
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.assetpacks.P_2
import com.google.android.play.core.assetpacks.X0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.internal.common.a_2
import java.util.concurrent.TimeUnit
import kotlin.collections.i_2
import lib.zj.pdfeditor.PDFReaderView
import okhttp3.Route
import okhttp3.internal.connection.RealConnectionPool
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropByAdjustActivity
import pdf.pdfreader.viewer.editor.free.office.Word2PdfShowLoadingRunnable
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.pdfview.PDFFillFormEditorMode
import pdf.pdfreader.viewer.editor.free.pdfview.PreviewEditFun
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.ExtensionListener

/**
 * Because every method casts target to its own expected type, calling a method whose type does not
 * match the stored target throws ClassCastException; target is a var, so it can be replaced after
 * construction.
 */
class TaggedDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) : Provider<Any?>,
    app.result.ResultCallback, CloseListener, app.convert.ResultCallback, trial.Callback, app.listing.Listener,
    Cancelable, app.draw.Listener,
    ExtensionListener, PermissionCallback, SuccessContinuation<Settings, Void> {

    // The target depends on the kind: a route set, nothing, or a list.
    constructor(kind: Int) : this(
        when (kind) {
            // Kind 14 starts with an insertion-ordered set, the collection forgetRoute removes
            // routes from.
            14 -> LinkedHashSet<Any?>()
            // Kind 9 starts with no target, so a target must be assigned before any method that
            // casts it is called.
            9 -> null
            else -> ArrayList<Any>()
        }, kind
    )

    /**
     * Builds an OkHttp RealConnectionPool on the shared LogHolder.taskRunner, with the
     * idle-connection limit and keep-alive taken straight from the arguments, and tags it as kind
     * 13.
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) :
            this(RealConnectionPool(LogHolder.taskRunner, maxIdleConnections, keepAliveDuration, timeUnit), 13)

    /**
     * requireNotNull throws IllegalArgumentException with the given message for a null url;
     * otherwise the string becomes the target under kind 0.
     */
    constructor(url: String?, helper: ProviderHelper) :
            this(requireNotNull(url) { "url must not be null." }, 0)

    override fun provide(): Any? {
        return when (kind) {
            // Kind 4 expects another TaggedDispatcher whose own target is X0_2, and wraps that
            // object's field a in a new DownloadStore on every call.
            4 -> {
                val holder = target as TaggedDispatcher
                val factory = holder.target as X0_2
                DownloadStore(factory.a)
            }

            // Kind 6 chains new objects on each call: the ResultListener target goes into a
            // DialogClickListener tagged 5, then a BaseAdLoader, then P_2.
            6 -> {
                val clickListener = DialogClickListener((target as ResultListener), 5)
                val loader = BaseAdLoader(clickListener)
                P_2(loader)
            }

            else -> {
                (target as X0_2).a
            }
        }
    }

    /**
     * Logs the action, applies the chosen page-turn mode to the view model, returns the current
     * pager page with a true flag, then closes the crop screen.
     */
    override fun prepare() {
        val key = i_2.k("", "")
        val key2 = i_2.k("", "")
        val activity = target as ImageCropByAdjustActivity
        EventLogger.logAction(activity, key, key2, activity.entrySource, false)
        val viewModel = activity.viewModel
        viewModel.applyPageTurn(activity.turnPageMode)
        // -1 is Activity.RESULT_OK; the result has to be set before finish, or the caller does not
        // receive it.
        activity.setResult(
            -1,
            Intent().putExtra(i_2.k("", ""), activity.binding.viewPager.currentItem)
                .putExtra(i_2.k("", ""), true)
        )
        activity.finish()
    }

    /**
     * Reads the billing response code out of the returned intent and forwards it, with the intent
     * extras, to the activity's ResultReceiver when one is set; the activity is finished on every
     * path.
     */
    override fun onBillingResult(o: Any?) {
        val result = o as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val resultData = result.data
        val billingResult = zzc.zzi(resultData, "ProxyBillingActivityV2")
        val resultCode = billingResult.a
        val resultCode2 = result.resultCode
        val resultReceiver: ResultReceiver? = activity.e
        if (resultReceiver != null) {
            // When the result carries no intent, the receiver gets null extras but still gets the
            // response code.
            resultReceiver.send(resultCode, resultData?.extras)
        }
        // Logs unless both codes mean success; for example, an activity result of -1 with a
        // billing code of 1 is still logged.
        if (resultCode2 != -1 || resultCode != 0) {
            zzc.zzo(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode2 + " and billing's responseCode: " + resultCode
            )
        }
        activity.finish()
    }

    /**
     * Logs the same event as prepare, but leaves the screen open and sets no result.
     */
    override fun cancel() {
        val key = i_2.k("", "")
        val key2 = i_2.k("", "")
        val activity = target as ImageCropByAdjustActivity
        EventLogger.logAction(activity, key, key2, activity.entrySource, false)
    }

    override fun dismissIfAllowed() {
        // On versions before Android 11, as IntentUtils reports them, the dialog is left showing.
        if (IntentUtils.isAndroid11OrLater()) (target as StatusDialog).dismiss()
    }

    override fun onStart() {
        // The tab opener is dismissed before the stored selection, index and start and end points
        // are passed back to the activity.
        val tabHolder = target as PreviewTabHolder
        val tabOpener = tabHolder.opener
        tabOpener.dismiss()
        val tabData = tabHolder.data
        tabData.activity.handleSelection(tabData.selection, tabData.index, tabData.startPoint, tabData.endPoint)
    }

    /**
     * Results are applied only while the entry list is empty; later deliveries are dropped and
     * send no message, so the handler is notified with message 15 at most once per filling.
     */
    override fun applySearchResults(o: Any?) {
        val results = o as List<Any>
        val activity = target as ReaderOldSearchActivity
        val list = activity.allEntries
        if (list.isEmpty()) {
            list.addAll(results)
            activity.messageHandler.sendEmptyMessage(15)
        }
    }

    override fun get(): Any? {
        // Builds a new settings object from the factory's Context on every call instead of caching
        // one.
        val context = (target as InstanceFactory).instance as Context
        return com.google.firebase.sessions.settings.b(context)
    }

    /**
     * A null settings value finishes at once with a completed null task and leaves the owner
     * untouched. Otherwise a_2.a runs on the owner before m.g and q.d are called, and the same
     * completed task is returned.
     */
    override fun then(settings: Settings?): Task<Void> {
        if (settings == null) return Tasks.forResult<Void>(null)
        val multi = target as MultiCallback
        a_2.a(multi.owner as a_2)
        val core = multi.owner as a_2
        core.m.g(null, core.e.a)
        core.q.d(null)
        return Tasks.forResult<Void>(null)
    }

    override fun onStop() {
        val tabHolder = target as PreviewTabHolder
        val activity = tabHolder.data.activity
        // Re-applies the activity's current mode, which refreshes the UI without changing the
        // mode.
        activity.updateMode(activity.currentMode)
    }

    /**
     * Leaves fill-form editing: sets edit state 6, clears the fill-form mode, turns off sign-only
     * mode when a reader view exists, exits edit mode, unmarks the FillForm function and logs the
     * event.
     */
    override fun enterFillFormMode(o: Any?) {
        val tabListener = target as PreviewTabListener
        val activity2 = tabListener.activity
        activity2.editState = 6
        activity2.fillFormMode = PDFFillFormEditorMode.NONE
        val readerView: PDFReaderView? = activity2.readerView
        if (readerView != null) readerView.setOnlySignMode(false)
        val preview = tabListener.activity
        ReaderPreviewActivity.exitEditMode(preview)
        preview.updateEditFun(PreviewEditFun.FillForm, false)
        ReaderPreviewActivity.logEvent(i_2.k("", ""), i_2.k("", ""))
    }

    override fun noop() {
    }

    /**
     * Synchronized on this instance, so removals from the shared route set cannot overlap one
     * another; this needs the kind 14 set as target.
     */
    @Synchronized
    fun forgetRoute(route: Route) {
        (target as LinkedHashSet<Route>).remove(route)
    }

    /**
     * For each region, draws border edges around its first column when it has a start, around its
     * last column when it has an end, and around the whole range when its own style index is set.
     * Canvas state and the pooled paint's color are restored afterwards.
     */
    fun drawAnnotationMarks(canvas: Canvas?) {
        val paint = PaintPool.shared.obtain()
        val color = paint.color
        canvas!!.save()
        val view = target as SheetView
        val sheet = view.sheet
        val styles = sheet.sheetContext.styles
        val regionList = sheet.regions
        // Iterates over an array copy of the region list; when either the region list or the style
        // table is missing, nothing is drawn.
        val regions = if (regionList != null) regionList.toTypedArray() else null
        if (regions != null && styles != null) {
            for (region in regions) {
                if (region.hasStart) {
                    val startStyle = region.startStyleIndex
                    // Either index being non-negative is enough to continue; both styles are then
                    // looked up, and each is drawn only if styleAt returns a non-null value.
                    if (startStyle >= 0 || region.startAltStyleIndex >= 0) {
                        val sheetContext = view.sheet.sheetContext
                        val range = region.range
                        val style = styles.styleAt(startStyle)
                        val altStyle = styles.styleAt(region.startAltStyleIndex)
                        // The rectangle covers the range's first column from its first row to its
                        // last row.
                        val bounds = CellBounds.instance.columnRect(view, range.firstColumn, range.firstRow, range.lastRow)
                        if (style != null) {
                            drawBoundsEdges(canvas, paint, sheetContext, style, bounds)
                        }
                        if (altStyle != null) {
                            drawBoundsEdges(canvas, paint, sheetContext, altStyle, bounds)
                        }
                    }
                }
                if (region.hasEnd) {
                    val endStyle = region.endStyleIndex
                    if (endStyle >= 0 || region.endAltStyleIndex >= 0) {
                        val sheetContext2 = view.sheet.sheetContext
                        val range2 = region.range
                        val style2 = styles.styleAt(endStyle)
                        val altStyle2 = styles.styleAt(region.endAltStyleIndex)
                        // Same as the start case, but measured on the range's last column.
                        val bounds2 = CellBounds.instance.columnRect(view, range2.lastColumn, range2.firstRow, range2.lastRow)
                        if (style2 != null) {
                            drawBoundsEdges(canvas, paint, sheetContext2, style2, bounds2)
                        }
                        if (altStyle2 != null) {
                            drawBoundsEdges(canvas, paint, sheetContext2, altStyle2, bounds2)
                        }
                    }
                }
                if (region.styleIndex >= 0) {
                    // Uses the rectangle of the whole range, not a single column.
                    val bounds3 = CellBounds.instance.rangeRect(view, region.range)
                    drawBoundsEdges(
                        canvas,
                        paint,
                        view.sheet.sheetContext,
                        styles.styleAt(region.styleIndex),
                        bounds3
                    )
                }
            }
        }
        // drawBoundsEdges changes the color on a shared pooled paint, so the original color is put
        // back before returning.
        paint.color = color
        canvas.restore()
    }

    // Draws a one-pixel line on each bordered edge of rectF that lies past the headers.
    fun drawBoundsEdges(
        canvas: Canvas?,
        paint: Paint?,
        sheet: SheetContext?,
        cell: BorderStyle?,
        rectF: RectF?
    ) {
        val f = rectF!!.left
        val view = target as SheetView
        // An edge is skipped when it lies at or inside the header; for example, with a row-header
        // width of 40, a left edge at 40 is skipped and one at 41 is drawn. The border type must
        // also be nonzero.
        if (f > view.rowHeader.width && cell!!.leftBorderType() != 0) {
            // ensureBorders is called before borders is read, on each edge that passes its check.
            cell.ensureBorders()
            paint!!.color = sheet!!.resolveColor(cell.borders.left.colorIndex)
            val left = rectF.left
            canvas!!.drawRect(
                left,
                rectF.top,
                left + 1.toFloat(),
                rectF.bottom,
                paint
            )
        }
        // The top and bottom edges are compared with the column-header height, and the left and
        // right edges with the row-header width.
        if (rectF.top > view.columnHeader.height && cell!!.topBorderType() != 0) {
            cell.ensureBorders()
            paint!!.color = sheet!!.resolveColor(cell.borders.top.colorIndex)
            val top = rectF.top
            canvas!!.drawRect(
                rectF.left,
                top,
                rectF.right,
                top + 1.toFloat(),
                paint
            )
        }
        // The right line runs from right to right+1, so it lies just outside the rectangle, while
        // the left line lies just inside it.
        if (rectF.right > view.rowHeader.width && cell!!.rightBorderType() != 0) {
            cell.ensureBorders()
            paint!!.color = sheet!!.resolveColor(cell.borders.right.colorIndex)
            canvas!!.drawRect(
                rectF.right,
                rectF.top,
                rectF.right + 1.toFloat(),
                rectF.bottom,
                paint
            )
        }
        if (rectF.bottom > view.columnHeader.height && cell!!.bottomBorderType() != 0) {
            cell.ensureBorders()
            paint!!.color = sheet!!.resolveColor(cell.borders.bottom.colorIndex)
            canvas!!.drawRect(
                rectF.left,
                rectF.bottom,
                rectF.right,
                rectF.bottom + 1.toFloat(),
                paint
            )
        }
    }

    /**
     * Adds the bundle's time value to Counter.total and sends an analytics event once the total
     * reaches 0.01, then resets it. For example, 0.004 alone stays pending, while 0.004 followed
     * by 0.008 gives 0.012, which is sent and reset to 0. In both cases the result is then saved.
     */
    fun trackDuration(bundle: Bundle?) {
        val timeSpent = bundle!!.getDouble(i_2.k("", ""))
        Counter.total += timeSpent
        if (Counter.total >= 0.01) {
            val eventBundle = Bundle()
            eventBundle.putDouble(
                i_2.k("", ""),
                Counter.total
            )
            eventBundle.putString(i_2.k("", ""), i_2.k("", ""))
            FirebaseAnalytics.getInstance((target as Counter).context)
                .b(eventBundle, i_2.k("", ""))
            Counter.total = 0.0
        }
        val holder = SettingsStore.getInstance((target as Counter).context)
        // Written after the possible reset, so the pending total holds only the part that has not
        // been sent.
        holder.pendingTotal = Counter.total
        val store = SettingsStore.getInstance((target as Counter).context)
        val appContext = (target as Counter).context
        // A failure in building the JSON or in saving it is caught and printed; the in-memory
        // totals have already been updated by then.
        try {
            val json = JSONObject()
            json.put(i_2.k("", ""), store.savedValue)
            json.put(i_2.k("", ""), store.pendingTotal)
            val settingJson = json.toString()
            val prefs =
                appContext.getSharedPreferences(SettingsStore.PREFS_NAME, 0)
            if (prefs != null) {
                val editor = prefs.edit()
                val key = SettingsStore.PREFS_KEY
                // commit writes synchronously on the calling thread and returns a success flag,
                // which is ignored here.
                editor.putString(key, settingJson).commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun putHeaderIfPresent(
            httpRequest: HttpGetRequest,
            headerName: String,
            headerValue: String?
        ) {
            // Null values are skipped, so headers whose value is missing are never added.
            if (headerValue != null) {
                httpRequest.headers.put(headerName, headerValue)
            }
        }

        @JvmStatic
        fun addCrashlyticsHeaders(httpRequest: HttpGetRequest, appData: AdTimestamps) {
            putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", appData.googleAppId)
            putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.4.4")
            putHeaderIfPresent(httpRequest, "Accept", "application/json")
            putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", appData.deviceModel)
            putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", appData.osBuildVersion)
            putHeaderIfPresent(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appData.osDisplayVersion)
            // Fetches the installation ids from the provider on every call and casts the result
            // before reading installId.
            putHeaderIfPresent(
                httpRequest,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (appData.installIdProvider.fetchInstallIds() as InstallIds).installId
            )
        }

        @JvmStatic
        fun buildAppInfoMap(appData: AdTimestamps): HashMap<String?, String?> {
            val jsonData = HashMap<String?, String?>()
            jsonData.put("build_version", appData.buildVersion)
            jsonData.put("display_version", appData.displayVersion)
            jsonData.put("source", appData.source.toString())
            val instanceId = appData.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                jsonData.put("instance", instanceId)
            }
            return jsonData
        }
    }
}
