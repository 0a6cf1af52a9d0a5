package com.google.android.tools

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQHomeActivity

/**
 * The need-help link under a list's search results (an ActionTextView row, kind 1): it opens the
 * FAQ over the screen in front, as the settings' FAQ row does.
 */
class FooterClickListener(private val kind: Int) : (Int) -> Unit {
    override fun invoke(actionType: Int) {
        if (kind != 1) return
        val activity = ReaderPdfApplication.getCurrentActivity() ?: return
        FAQHomeActivity.start(activity, null)
    }
}
