/*
 * Shows new rules in the adapter and marks the language as refreshed.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

internal suspend fun TTSRulerDetailBottomSheetView.applyProductRules(
    rules: List<String>,
    lang: String?
): Boolean {
    adapter?.rules = rules
    adapter?.notifyDataSetChanged()
    // True only the first time this language is added.
    return refreshedLangs.add(lang)
}
