/*
 * Watches a text field for one of two host screens and reacts only after each edit. The before and
 * on-change hooks switch on kind with no branches, so all work happens in afterTextChanged.
 */
package app.security.listener

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import base.HostActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import pdf.pdfreader.viewer.editor.free.ui.act.BaseFeedbackActivity

/**
 * kind must match the activity passed as context. afterTextChanged casts target according to kind,
 * and a mismatch throws ClassCastException.
 */
class SecurityCreatePswWatcher(context: HostActivity, type: Int) : TextWatcher {
    private val target: HostActivity
    private val kind: Int

    init {
        target = context
        kind = type
    }

    private fun textBeforeChanged(
        start: Int,
        count: Int,
        after: Int,
        sequence: CharSequence?
    ) {
    }

    private fun textAfterChanged(
        start: Int,
        before: Int,
        count: Int,
        sequence: CharSequence?
    ) {
    }

    private fun textChanged(
        start: Int,
        before: Int,
        count: Int,
        sequence: CharSequence?
    ) {
    }

    private fun textReplaced(
        start: Int,
        before: Int,
        count: Int,
        sequence: CharSequence?
    ) {
    }

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        when (kind) {

        }
    }


    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        when (kind) {

        }
    }

    // kind 0 serves the security create screen, any other kind the feedback screen
    override fun afterTextChanged(editable: Editable?) {
        // kind is fixed at construction, so one watcher serves the same screen for its whole life.
        when (kind) {
            0 -> {
                val activity = target as SecurityCreateActivity
                // The clear button is visible for one or more characters and gone for none.
                activity.binding.clearView.setVisibility(if (editable.toString().length > 0) View.VISIBLE else View.GONE)
                activity.binding.clearView.setVisibility(if (editable.toString().length <= 0) View.GONE else View.VISIBLE)
            }

            else -> {
                (target as BaseFeedbackActivity).updateSubmitState(editable)
            }
        }
    }
}
