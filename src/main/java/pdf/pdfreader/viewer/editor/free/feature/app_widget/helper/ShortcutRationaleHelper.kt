package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

import android.app.Dialog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State of the rationale shown when a home-screen shortcut can't be pinned yet: its dialog, whether
 * the first permission answer is still awaited ([firstCheck]) and whether that answer was handled.
 */
class ShortcutRationaleHelper {
    val firstCheck = AtomicBoolean(true)
    var dialog: Dialog? = null
    var handled = false
}
