package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The link text of the AI guide row (app.binding.AiGuideBinding's linkText); its callers use it as
 * a plain text view.
 */
class UpdateHintNewTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle)
