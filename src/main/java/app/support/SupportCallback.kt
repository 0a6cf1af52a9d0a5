package app.support

import app.consent.ConsentChain
import app.consent.SheetLink
import app.ui.ConsentBottomSheet

/**
 * The home chain's default-app sheet was answered (SheetLink, kind 1, its only caller's kind):
 * whether the user went to set the default or closed the sheet, the link is done and the chain
 * goes on, as the office reader goes on leaving after its sheet (EventDispatcher 12).
 */
class SupportCallback(private val link: SheetLink, private val kind: Int) : ConsentBottomSheet.Callback {
    override fun onResult(setDefault: Boolean) {
        if (kind == 1) {
            ConsentChain.ChainEvents.postChain(link)
        }
    }
}
