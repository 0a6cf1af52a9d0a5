package app.async

import android.content.pm.ApplicationInfo
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * A lazy flag's first value, picked by kind: 3 (AnalyticsTracker.isDebugBuild) is whether the
 * installed app is a debuggable build.
 */
class FlagSupplier(private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        3 -> (ReaderPdfApplication.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        else -> throw IllegalArgumentException("FlagSupplier has no kind $kind")
    }
}
