package pdf.pdfreader.viewer.editor.free.office

/**
 * The cancel action of a dialog that needs no answer, chosen by [kind]. Its one caller (the debug
 * page's blocking notice, kind 6) captures nothing, so cancelling only closes the dialog, which
 * ActionDialog does itself.
 */
class AdGroupCPackage(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
