/*
 * Keeps a fixed prefix at the start of an edit text and reports how many non-blank characters
 * follow it. beforeTextChanged snapshots the text so that afterTextChanged can roll back any edit
 * that breaks the prefix.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText

class TextWatcherAdapter(
    private val editText: AppCompatEditText,
    private val prefix: String,
    private val callback: ClickActionC?
) : TextWatcher {

    /**
     * Guards against re-entry: setText below fires this watcher again, and that nested call must
     * return at once.
     */
    private var isRunning = false
    private var previousText: String = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousText = s?.toString() ?: ""
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (isRunning || s == null) return

        try {
            isRunning = true
            val text = s.toString()
            val isValid = text.startsWith(prefix)

            if (!isValid) {
                // Restore the last text if it still had the prefix, else reset to the prefix
                // alone; the cursor goes to the end and the callback is not called.
                if (previousText.startsWith(prefix)) {
                    editText.setText(previousText)
                } else {
                    editText.setText(prefix)
                }
                editText.setSelection(editText.text?.length ?: 0)
                return
            }

            val lengthAfterPrefix = s.length - prefix.length
            if (lengthAfterPrefix < 0) {
                editText.setText(prefix)
                editText.setSelection(prefix.length)
                callback?.invoke(0)
                return
            }

            // Example: prefix "Q:" and text "Q:  hi " give "  hi ", which trims to "hi", so the
            // callback gets 2.
            val contentAfterPrefix = s.subSequence(prefix.length, s.length).toString()
            val trimmedLength = contentAfterPrefix.trim().length
            callback?.invoke(trimmedLength)
        } finally {
            isRunning = false
        }
    }
}
