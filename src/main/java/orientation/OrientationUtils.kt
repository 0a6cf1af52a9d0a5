package orientation

import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

object OrientationUtils {
    /** Keeps the screen's orientation before a requested turn (lastOrientation). */
    @JvmStatic
    fun prepare(activity: OfficeReaderActivity) {
        activity.lastOrientation = activity.resources.configuration.orientation
    }
}
