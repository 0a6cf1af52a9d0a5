package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

/**
 * The answers of the image screens' share-limit dialog (app.ui.ImageGridHolder): more images than
 * the free share count were asked for, and a reward ad or the premium page lifts the limit.
 */
interface Pdf2ImageListener {
    /** The dialog's main button: a reward ad unlocks this share. */
    fun onRewardClick()

    /** The dialog's premium icon: the subscription page opens. */
    fun onPremiumClick()
}
