package app.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView

/** Shows a message whose web addresses can be tapped; OK runs [onConfirm]. */
class LinkTextDialog(context: Context, val text: String, val onConfirm: () -> Unit) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        val message = SpannableString(text)
        Linkify.addLinks(message, Linkify.WEB_URLS)
        setMessage(message)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ -> onConfirm() }
        super.onCreate(savedInstanceState)
        findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
