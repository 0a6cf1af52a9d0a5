package app.ui

import android.view.View

/** A click of a dialog's icon, picked by [kind]: 1 is the share-limit dialog's premium icon. */
class DialogViewAction(private val dialog: ImageGridHolder, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> {
                dialog.dismiss()
                dialog.listener?.onPremiumClick()
            }
            else -> throw IllegalArgumentException("DialogViewAction has no kind $kind")
        }
    }
}
