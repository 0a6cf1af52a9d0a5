/*
 * Callback that, in mode 0, tracks the premium flag and hides the billing badge once the flag
 * becomes true. In any other mode, unless checkBlockingState blocks it, it saves and opens the
 * document, first asking for confirmation (kind 4) when undoable edits exist.
 */
package app.callbacks3

import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity

class PageStateChangeAction(
    val activity: PDFPageManagerActivity,
    val mode: Int
) : (Any?) -> kotlin.Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> with(activity) {
                val premium = value as Boolean?
                if (premium == isPremium) return@with
                isPremium = premium
                // A change to false only updates isPremium, and the badge is not shown again here.
                if (premium!!) {
                    setBillingBadgeVisible(false)
                }
            }
            else -> with(activity) {
                if (checkBlockingState()) return@with
                if (canUndo()) {
                    showConfirmDialog(4, getString(2131953676))
                } else {
                    saveAndOpen()
                }
            }
        }
    }
}
