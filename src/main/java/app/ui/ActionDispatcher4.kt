package app.ui

import android.view.View
import app.dialogs.DualModeSheet
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityOption
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity

/**
 * Click handlers of several screens, selected by [kind] and run against [receiver] (the other
 * groups add their kinds; DispatchLambda is its other name). Kind 9 takes the security question
 * picked in the setup screen's popup. Kinds 5 and 28 are the second buttons of the two-mode sheet,
 * beside the sheet's own first buttons: kind 5 (mode 0) gives up, kind 28 (mode 1) goes on.
 */
class ActionDispatcher4(val receiver: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        5 -> {
            p1 as View
            val dialog = receiver as DualModeSheet
            dialog.confirmOnDismiss = false
            dialog.cancelable?.cancel()
            dialog.dismiss()
            Unit
        }
        9 -> {
            // A question picked in the setup screen's popup (PopupItemClickListener has stored it
            // in the popup's model): the screen keeps it for the save and shows its text.
            val option = p1 as SecurityOption
            val activity = receiver as SecurityCreateActivity
            activity.viewModel.value.questionId = option.id
            activity.showQuestion()
            Unit
        }
        else -> {
            p1 as View
            val dialog = receiver as DualModeSheet
            // A mode 1 dismiss tells the listener to go on once confirmOnDismiss is true.
            dialog.confirmOnDismiss = true
            dialog.dismiss()
            Unit
        }
    }
}
