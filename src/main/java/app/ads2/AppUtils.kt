package app.ads2

import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import android.app.Activity
import android.content.Context
import android.util.Log
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import app.imageconfig.CropConstants
import app.imageconfig.ImageConfig
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Small shared helpers: running SQL on a database connection, copying streams, a shared
 * background executor, event logging and the state of the paper touch listener.
 */
object AppUtils {
    private const val TAG = "AppUtils"

    /** Set when a touch went down on the paper, with the side it went down on. */
    @JvmField
    var counter = 0

    @JvmField
    var lastIndex = 0

    /** Copies the edits of [from] onto [to]: the turn, the filter, the crop and their flags. */
    @JvmStatic
    fun copyMatrixState(from: ImageConfig, to: ImageConfig) {
        to.rotate = from.rotate
        to.expectRotate = from.expectRotate
        to.aiFilter = from.aiFilter
        to.isUserManualCrop = from.isUserManualCrop
        to.isApplyAutoCrop = from.isApplyAutoCrop
        to.isGetAutoCropArea = from.isGetAutoCropArea
        to.cropList = ArrayList(from.cropList)
        to.autoCropList = from.autoCropList?.let { ArrayList(it) }
    }

    /** The page turned a quarter: its detected (auto) crop corners turn with it. */
    @JvmStatic
    fun mirrorHorizontal(config: ImageConfig, clockwise: Boolean) {
        config.autoCropList = config.autoCropList?.let { CropImageView2.turnPoints(it, clockwise) }
    }

    /** The page turned a quarter: its own crop corners turn with it. */
    @JvmStatic
    fun mirrorVertical(config: ImageConfig, clockwise: Boolean) {
        config.cropList = CropImageView2.turnPoints(config.cropList, clockwise)
    }

    /**
     * The page's image was replaced: the crop found on the old image is dropped; the turn stays
     * only when [keepMatrix] is set.
     */
    @JvmStatic
    fun resetMatrixState(config: ImageConfig, keepMatrix: Boolean) {
        config.isUserManualCrop = false
        config.isApplyAutoCrop = false
        config.isGetAutoCropArea = false
        config.cropList = CropConstants.DEFAULT_CROP_LIST
        config.autoCropList = null
        if (!keepMatrix) {
            config.rotate = 0
            config.expectRotate = 0
        }
    }

    /** Cleared when the session globals are reset. */
    @JvmField
    var initialized = false

    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun getExecutor(): ExecutorService = executor

    @JvmStatic
    fun executeSql(connection: SQLiteConnection, sql: String) {
        connection.execSQL(sql)
    }

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    @JvmStatic
    fun copyStream(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun formatText(context: Context, resId: Int, value: String?): CharSequence =
        // The picture [resId] (the title's icon, its mirrored one right to left) before [value].
        SpannableString("  $value").apply { setSpan(ImageSpan(context, resId), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    @JvmStatic
    fun logEvent(vararg values: Any?) {
        Log.d(TAG, values.joinToString(" "))
    }

    @JvmStatic
    fun logDebug(vararg values: Any?) = logEvent(*values)

    @JvmStatic
    fun logError(vararg values: Any?) = logEvent(*values)

    @JvmStatic
    fun logSimple(vararg values: Any?) = logEvent(*values)

    @JvmStatic
    fun logTagged(vararg values: Any?) = logEvent(*values)

    @JvmStatic
    fun logVerbose(vararg values: Any?) = logEvent(*values)

    @JvmStatic
    fun logWithValue(vararg values: Any?) = logEvent(*values)

    @JvmStatic
    fun track(vararg values: Any?) = logEvent(*values)

    @JvmStatic
    fun trackWithValue(vararg values: Any?) = logEvent(*values)
}
