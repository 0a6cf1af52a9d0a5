/*
 * Stores one language's rules in shared preferences as a single joined string, keyed per language.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import androidx.core.content.edit
import prefs.TtsRulesStore

internal suspend fun saveProductRules(lang: String, rules: List<String>) {
    val rulesString = rules.joinToString(separator = TtsRulesStore.rulesSeparator)
    val sharedPref = TtsRulesStore.preferences
    sharedPref.edit {
        // For example, the key for "fr" is tts_product_rules_fr.
        putString("tts_product_rules_" + lang, rulesString)
    }
}
