package pdf.pdfreader.viewer.editor.free.feature.faq.data

import pdf.pdfreader.viewer.editor.free.R

/**
 * A question of the FAQ screens: its title ([stringRes]) in the question list, and its [name] as
 * the key the detail screen is started with (FAQDetailActivity.start).
 */
enum class FaqQuestionUnit(val stringRes: Int) {
    CommonForgetPwd(R.string.apdfr_module_security_title_forget_password)
}
