package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.async.StartupInitializer
import app.dialogs.ActionDialog
import app.dialogs.ImageMessageDialog
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TtsAiTipsDialog
import pdf.pdfreader.viewer.editor.free.ui.act.tools.IndexedSupplier
import app.guide.PreviewPrefs
import app.ui.TitledTextDialog

class DebugMenuClickListener(val c: Context, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                PreviewPrefs.setMode(c, 1)
            }

            1 -> {
                val dialog = TtsAiTipsDialog(c, "", "")
                dialog.show()
            }

            2 -> {
                val dialog = TitledTextDialog(c, IndexedSupplier(1))
                val title = c.resources.getString(2131952192)
                dialog.setContent(c.resources.getString(2131953875), title)
                dialog.show()
            }

            3 -> {
                val dialog = ImageMessageDialog(c, 0, null, null)
                dialog.show()
            }

            4 -> {
                val dialog = ActionDialog(c, 1, null)
                dialog.show()
            }

            else -> {
                val dialog = TitledTextDialog(c, StartupInitializer(26))
                val title = c.resources.getString(2131953208)
                dialog.setContent(c.resources.getString(2131953210), title)
                dialog.show()
            }
        }
    }
}
