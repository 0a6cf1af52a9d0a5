/*
 * Records one translation error with an optional subtype and trial flag, stamped with elapsed
 * realtime.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import android.os.SystemClock

data class TranslateCommonErr(
    val id: String,
    val state: TranslateCommonErrState,
    val subType: String? = null,
    val isTrial: String? = null,
    val ts: Long = SystemClock.elapsedRealtime(),
)
