package pdf.pdfreader.viewer.editor.free.feature.recycle

import android.os.Environment
import android.view.View

import app.ads4.AppOpenAdManager
import app.ads2.IntentUtils
import app.ads2.ManageStorageHelper

import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.TextItemAdapter

/** Callbacks with a captured number; [kind] selects the one that runs. */
class RecycleBinMultiHandler private constructor(
    val kind: Int,
    val mode: Int,
    val owner: Any,
) : (Any?) -> Any? {

    /**
     * Mode 1 marks a pending delete and mode 2 a pending recover. Other modes set no flag.
     */
    constructor(mode: Int, activity: RecycleBinSearchActivity) : this(0, mode, activity)

    /**
     * Here the mode is the item position handed to the adapter's callback.
     */
    constructor(adapter: TextItemAdapter, position: Int) : this(1, position, adapter)

    override fun invoke(p1: Any?): Any = when (kind) {
        // Permission result: remember the pending action and ask for all-files access when still missing.
        0 -> {
            val headerListener = p1 as Boolean
            // A false result does nothing.
            if (headerListener) {
                val activity = owner as RecycleBinSearchActivity
                when (mode) {
                    1 -> activity.deletePending = true
                    2 -> activity.recoverPending = true
                }
                // All-files access exists only from Android 11, so the settings screen opens only
                // there and only while access is still missing.
                if (IntentUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager()) {
                    AppOpenAdManager.getInstance().firstForeground = false
                    ManageStorageHelper.openManageStorageSettings(activity)
                }
            }
            Unit
        }
        // Item click: pass the position to the adapter's callback.
        else -> {
            val view = p1 as View
            val adapter = owner as TextItemAdapter
            val index = mode
            adapter.callback.invoke(index)
            Unit
        }
    }
}
