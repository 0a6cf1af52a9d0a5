package app.ui

import adapter.DebugOptionAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.LocaleUtils
import app.ads2.PrefsHelper
import app.dialog.BaseDialog
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import settings.StringPair

/**
 * The language picker of the settings: the program's languages under their own names. The one
 * chosen is kept where LocaleUtils reads the app's language, and [callback] then shows the screens
 * in it.
 */
class SignItemPanel(context: Context, private val callback: Runnable) : BaseDialog(context) {
    /** The languages offered (code, name), in list order. */
    @JvmField
    val pairs = ArrayList<StringPair>()

    /** The code chosen in the list. */
    @JvmField
    var selectedKey: String? = null

    /** Hands the list's choice to its panel: DebugOptionAdapter sets [selectedKey] through [owner]. */
    class SelectionListener(@JvmField val owner: SignItemPanel)

    override fun getLayoutId(): Int = R.layout.dialog_language_panel

    override fun bindViews() {
        pairs.clear()
        LocaleUtils.keysPrimary.forEach { pairs.add(StringPair(it, LocaleUtils.nativeNames[it] ?: it)) }
        val stored = LocaleUtils.getStoredLanguage(context)
        selectedKey = stored
        val options = DebugOptionAdapter()
        options.items = ArrayList(pairs)
        options.selectedPosition = pairs.indexOfFirst { it.key == stored }
        options.listener = SelectionListener(this)
        findViewById<RecyclerView>(R.id.language_list)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = options
        }
        findViewById<View>(R.id.language_confirm)?.setOnClickListener { confirm() }
    }

    private fun confirm() {
        val key = selectedKey
        dismiss()
        if (!key.isNullOrEmpty() && key != LocaleUtils.getStoredLanguage(context)) {
            PrefsHelper.getPreferences(context).edit().putString(i_2.k("P2VJXzlhAmcUYQJl", "t4gV4PAr"), key).apply()
            callback.run()
        }
    }
}
