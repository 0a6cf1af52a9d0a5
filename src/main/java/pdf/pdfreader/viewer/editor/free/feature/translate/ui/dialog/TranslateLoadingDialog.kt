package pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import app.binding.ItemGuideTextBinding

/**
 * The translation's waiting notice (layout item_guide_text: its animation and two lines); the
 * caller dismisses it when the wait is over.
 */
class TranslateLoadingDialog(context: Context) : AppCompatDialog(context) {

    /** Made on first use from the dialog's inflater (the translate view factory's kind 21). */
    val binding: ItemGuideTextBinding by lazy { ItemGuideTextBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
