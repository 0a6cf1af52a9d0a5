package pdf.pdfreader.viewer.editor.free.ui.act

import android.os.Bundle
import androidx.core.view.ViewCompat
import app.callbacks.TypedTaskCallback
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.addSystemUiFlags

abstract class BaseEdgeToEdgeActivity : ToolsBaseActivity() {
    final override fun getNavigationBarColor(): Int = 0

    /** The content is padded for the side bars and the top only, not for the bottom bar. */
    var ignoreBottomInset = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addSystemUiFlags(1280)

        val view = createContentView()
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, TypedTaskCallback(this, 10))
        }
    }
}
