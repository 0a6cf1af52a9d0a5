/*
 * Shows a title and a message in a dialog that cannot be dismissed by touching outside and spans
 * the full width. The cancel and confirm labels come from the constructor, or from string
 * resources when null.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import app.dialog.ContentSheetDialog
import app.handlers.checkContextParameter
import app.helper.UIHelper
import pdf.pdfreader.viewer.editor.free.R

/**
 * Simple info dialog with title and description
 */
open class InfoDialog2(
    context: Context,
    val title: String,
    val message: String,
    val description: CharSequence? = null,
    val buttonText: String? = null,
) : ContentSheetDialog(context) {

    override fun getContentLayoutId(): Int = R.layout.content_widget_dialog_no_anim

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun isFullWidth(): Boolean = true

    init {
        checkContextParameter(
            "O28DdD14dA==",
            "oE4pak8k",
            context,
            "IGlEbGU=",
            "nikCCTfJ"
        )
        kotlin.collections.i_2.k("N29edDBudA==", "FtAwLYuA")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is applied after super.onCreate, which must run first so that the title, text
        // and button views exist.
        titleView.text = title

        val tvDescription = findViewById<TextView>(R.id.tv_content)
        // The safe call means that if the layout has no tv_content view, the message is not shown.
        tvDescription?.text = message

        // The constructor's description is used as the cancel button's label, not as body text,
        // and a null value falls back to the cancel string.
        cancelButton.text = description ?: context.getString(R.string.cancel)

        UIHelper.applyAutoSize(
            cancelButton,
            1,
            2131166839,
            2131166835
        )

        confirmButton.text = buttonText ?: context.getString(R.string.App_style_OK)
        // Only the cancel button has all-caps turned off; the confirm button keeps its default
        // casing.
        cancelButton.isAllCaps = false
    }
}
