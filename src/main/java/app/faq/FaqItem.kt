package app.faq

import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqDetailIntention

/** One row of an FAQ answer: a title, a paragraph, or a numbered step (step 0 has no number). */
sealed class FaqItem {
    class Title(@JvmField val text: String) : FaqItem()

    /** A paragraph; with [clickIntention] its text is a link (or bold for OnlyBold). */
    class Description(@JvmField val text: String, @JvmField val clickIntention: FaqDetailIntention? = null) : FaqItem()

    /** A step numbered [pageIndex]; with [clickIntention] its text is a link (or bold for OnlyBold). */
    class ListItem(
        @JvmField val pageIndex: Int,
        @JvmField val answerText: String,
        @JvmField val clickIntention: FaqDetailIntention? = null
    ) : FaqItem()
}
