package app.ui

import android.view.View

/** A click of a dialog's view, picked by [kind]: 3 is the share-limit dialog's main button. */
class DialogClickAction(private val dialog: ImageGridHolder, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> {
                dialog.dismiss()
                dialog.listener?.onRewardClick()
            }
            else -> throw IllegalArgumentException("DialogClickAction has no kind $kind")
        }
    }
}
