package prompt

import android.content.Context
import android.view.View
import android.widget.RadioButton
import app.dialog.BaseDialog
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R

/**
 * The PDF-to-image screens' last step before a conversion (Pdf2ImageBaseActivity.showPasswordDialog):
 * the output format is chosen, JPG or PNG, and [listener] gets it on confirm (the conversion start,
 * PdfImageConvertAction, takes a format). [selected] is the option checked at first: 0 JPG, 1 PNG.
 */
class PasswordDialog(context: Context, val selected: Int) : BaseDialog(context) {

    companion object {
        /** The format that the export task (PdfToImageTask) writes as PNG. */
        @JvmField
        val FORMAT_PNG: String = i_2.k("JG5n", "EmOlB4oG")

        /** Any other format is written as JPEG. */
        const val FORMAT_JPG = "jpg"
    }

    var listener: ((String) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_image_format

    override fun bindViews() {
        val png = findViewById<RadioButton>(R.id.format_png)
        val jpg = findViewById<RadioButton>(R.id.format_jpg)
        if (selected == 1) png?.isChecked = true else jpg?.isChecked = true
        findViewById<View>(R.id.format_confirm)?.setOnClickListener {
            dismiss()
            listener?.invoke(if (png?.isChecked == true) FORMAT_PNG else FORMAT_JPG)
        }
    }
}
