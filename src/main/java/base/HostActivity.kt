package base

import android.app.Activity
import android.content.Intent
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.ads2.ToastHelper
import java.util.regex.Pattern
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.widget.utils.SdCardEditType
import pdf.pdfreader.viewer.editor.free.utils.StorageAccess

/**
 * The root of the program's activities: an AppCompat activity that the other bases and the
 * single screens extend. It asks for the SD card's folder before a file on it is renamed or
 * deleted.
 */
open class HostActivity : AppCompatActivity() {
    /** The screen keeps the navigation bar hidden where the device lets it (read when it sets up its bars). */
    @JvmField
    var hideNavigationBar = false

    /** The SD-card file whose edit waits for the folder grant (requestSdCardAccess). */
    @JvmField
    var sdCardPath: String = ""

    /** The edit that runs once the SD card's folder is granted; null when none waits. */
    @JvmField
    var pendingEditType: SdCardEditType? = null

    /**
     * The folder picker's answer (MultiTypeCallback kind 14's body, copied to stand with its
     * launcher; the dispatcher keeps its text).
     */
    @JvmField
    val sdCardPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { x: ActivityResult ->
            val base = this
            if (x.resultCode == Activity.RESULT_OK) {
                val data = x.data
                if (data != null && data.data != null) {
                    var u: String
                    try {
                        // Takes the nine characters at indices 9 to 17; a path shorter than 18
                        // characters throws and leaves u empty.
                        u = base.sdCardPath.substring(9, 18)
                    } catch (_: Exception) {
                        u = ""
                    }
                    val uR: Pattern = Pattern.compile(
                        kotlin.collections.i_2.k("BlssLQJhdXpELWpdDzQ4LQ5Be1pTLTcwWzkOe1h9JA==", "vSl1oKw2")
                    )
                    // A valid segment must appear in the picked URI; without one any URI is accepted
                    var isDirectUrl = false
                    // An empty or non-matching segment skips the check, so isDirectUrl ends up
                    // true.
                    if (u.isNotEmpty() && uR.matcher(u).matches()) {
                        if (uR.matcher(u).matches() && data.dataString != null) {
                            val dataString = data.dataString
                            if (dataString != null && dataString.contains(u, false)) {
                                isDirectUrl = true
                            }
                        }
                    } else {
                        isDirectUrl = true
                    }
                    val editType = base.pendingEditType
                    // Nothing happens when no edit is pending.
                    if (data.data != null && editType != null) {
                        val uri = data.data!!
                        // The permission is saved and the edit started only for a tree URI
                        // that passed the segment check; otherwise a message is shown and the
                        // picker is launched again.
                        if (DocumentsContract.isTreeUri(uri) && isDirectUrl) {
                            StorageAccess.SafHelper.saveTreeUri(base, data)
                            base.onSdCardEditFinished(editType)
                        } else { // User chosen wrong folder
                            ToastHelper.showToastAtOffset(base, base.getString(R.string.can_not_get_saf_permission), true, null, -1)
                            val action = kotlin.collections.i_2.k(
                                "IG4mcippLC5ebhNlXHQYYTJ0AW8eLh9QDk5uRAtDGk0EThZfEVINRQ==",
                                "mnABEHsA"
                            )
                            base.sdCardPermissionLauncher.launch(Intent(action))
                        }
                    }
                }
            }
        }

    /**
     * A file on the SD card ([path]) is renamed or deleted ([type]) only after the user grants the
     * card's folder in the system picker; the grant ends in [onSdCardEditFinished].
     */
    fun requestSdCardAccess(path: String, type: SdCardEditType) {
        sdCardPath = path
        pendingEditType = type
        sdCardPermissionLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE))
    }

    /** The SD card's folder is granted: the waiting edit is no longer pending; screens run it. */
    open fun onSdCardEditFinished(type: SdCardEditType) {
        pendingEditType = null
    }
}
