/*
 * Reports whether a task ended in success, as a single boolean.
 */
package pdf.pdfreader.viewer.editor.free.office

interface ResultListener {
    fun onResult(success: Boolean)
}
