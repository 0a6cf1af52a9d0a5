/*
 * A PDF picker whose showInterstitial override does nothing.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

class FeedbackFileChooseActivity : PDFChooseActivity() {
    override fun showInterstitial() {}

    companion object {
        const val defaultFlag: Int = 0
    }
}
