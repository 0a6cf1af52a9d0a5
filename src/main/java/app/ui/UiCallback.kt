package app.ui

import app.callback.ResultCallback
import app.consent.ConsentChain
import app.consent.SheetLink

/**
 * The home chain's default-app dialog was left (SheetLink, kind 2, its only caller's kind).
 * [requested] tells whether the user went on to set the default. As in the office reader's
 * OfficeWindowInsetsListener: left without a request, and not cancelled by the link itself to make
 * way for the consent sheet (sheetRequested), the link is done and the chain goes on.
 */
class UiCallback(private val link: SheetLink, private val kind: Int) : ResultCallback<Boolean, DefaultAppDialog> {
    override fun accept(result: Boolean, source: DefaultAppDialog) {
        if (kind == 2 && !result && !link.sheetRequested) {
            ConsentChain.ChainEvents.postChain(link)
        }
    }
}
