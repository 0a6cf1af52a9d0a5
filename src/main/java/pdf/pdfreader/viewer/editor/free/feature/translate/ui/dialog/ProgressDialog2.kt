package pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import pdf.pdfreader.viewer.editor.free.R

/**
 * The progress of a translation's download and merge: a bar with its percentage, indeterminate
 * while the pages merge, full once [setCompleted] is true. Back closes it through [dismissC] when
 * that is set (the caller's cancel), else as usual.
 */
class ProgressDialog2(context: Context) : AppCompatDialog(context) {

    /** Run when the dialog is closed by back (the owner cancels its work there). */
    var dismissC: (() -> Any?)? = null

    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var indeterminate = false
    private var current = 0
    private var total = 100
    private var completed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_translate_progress)
        progressBar = findViewById(R.id.translate_progress_bar)
        progressText = findViewById(R.id.translate_progress_text)
        render()
    }

    fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        render()
    }

    /** [current] of [total] done; a total of 0 or less counts as nothing done. */
    fun setProgress(current: Int, total: Int) {
        this.current = current
        this.total = total
        render()
    }

    fun updateProgress(current: Int, total: Int) = setProgress(current, total)

    fun setCompleted(completed: Boolean) {
        this.completed = completed
        render()
    }

    private fun percent(): Int =
        if (completed) 100 else if (total <= 0) 0 else (current * 100 / total).coerceIn(0, 100)

    private fun render() {
        val bar = progressBar ?: return
        bar.isIndeterminate = indeterminate && !completed
        bar.progress = percent()
        progressText?.text = if (bar.isIndeterminate) "" else "${percent()}%"
    }

    override fun onBackPressed() {
        val cancel = dismissC
        if (cancel != null) {
            cancel.invoke()
            dismiss()
        } else {
            super.onBackPressed()
        }
    }
}
