package pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import functions.Callback
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.translate.LanguageHelper
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm

/**
 * The reader's translate sheet (PdfPreviewLoader shows it once the file's text is read): the target
 * languages LanguageHelper offers, the preferred one picked first. A tap picks a language and tells
 * [onLanguageChanged] its name; the confirm button opens the translation of [entity] into it.
 */
class TranslatePDFSetLanguageBottomSheetDialog(
    val activity: Activity,
    val entity: PdfPreviewEntity?,
    val password: String?,
    val pageCount: Int,
    val routeParm: ToolsRouteParm?,
) : BottomSheetDialog(activity) {

    /** Told the picked language's name. */
    @JvmField
    var onLanguageChanged: Callback? = null

    private val languages = LanguageHelper.buildLanguageList(activity, BillingConfigImpl.isPro)
    private var selected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_translate_set_language)
        val preferred = LanguageHelper.getPreferredLanguage(activity).lowercase()
        selected = languages.indexOfFirst { it.first.lowercase() == preferred }.coerceAtLeast(0)
        val list = findViewById<ListView>(R.id.translate_language_list)!!
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice, languages.map { it.second })
        if (languages.isNotEmpty()) list.setItemChecked(selected, true)
        list.setOnItemClickListener { _, _, position, _ ->
            selected = position
            onLanguageChanged?.invoke(languages[position].second)
        }
        findViewById<TextView>(R.id.translate_language_confirm)!!.setOnClickListener {
            val language = languages.getOrNull(selected)
            if (language != null) {
                TranslatePDFFileActivity.start(
                    activity, entity, null, entity?.name, selected, language.second, language.first, null, null, null
                )
            }
            dismiss()
        }
    }
}
