package pdf.pdfreader.viewer.editor.free.office

/** Fades the reader's 2 s tip out; OfficeReaderUiRunnable 1 then hides it. */
class TipFadeRunnable(val target: OfficeReaderActivity) : Runnable {
    override fun run() {
                target.tipView2?.animate()?.alpha(0f)?.setDuration(300)?.withEndAction(
                    OfficeReaderUiRunnable(target, 1)
                )?.start()
    }
}
