package pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBinding
import app.dialog.BaseDialog4
import java.io.File
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.dirName
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.resolveName
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity

/**
 * The folder name sheet: in [FolderDialogMode.CREATE] it asks for a new folder's name under
 * [parentPath], in [FolderDialogMode.RENAME] for [folder]'s new name. A name that a folder already
 * has is refused (ViewActionHandler2 kind 17, copied as [nameTaken]) and shown as an error (ViewActionHandler 20); an accepted
 * one goes to [callback], which makes the folder and answers through onResult.
 */
class CreateFolderDialog(context: Context, val callback: Callback?) : BaseDialog4<ViewBinding>(context) {

    /** Makes (or renames) the folder named by the user; onResult(true) closes the sheet. */
    interface Callback {
        fun complete(folderName: String, createSuccess: Boolean, onResult: (Boolean) -> Unit)
    }

    var mode: FolderDialogMode = FolderDialogMode.CREATE
    var folder: FolderEntity? = null
    var parentPath: String = ""

    /** Hears each accepted name and whether it was accepted, after [callback]. */
    var onCreated: ((Any?, Any?) -> Any?)? = null

    /** The folder the new name goes into. */
    val parentDir: Lazy<String> = lazy { folder?.parentPath?.takeIf { mode == FolderDialogMode.RENAME } ?: parentPath }

    /** The renamed folder's path, null when creating. */
    val originalPath: Lazy<String?> = lazy { folder?.folderPath }

    var nameInput: TextView? = null
    lateinit var errorView: View
    lateinit var tvError: TextView
    private lateinit var confirmButton: TextView

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.dialog_create_folder, parent, false)
        return ViewBinding { root }
    }

    override fun bindViews() {
        val root = binding?.root ?: return
        val input = root.findViewById<AppCompatEditText>(R.id.createFolderInput)
        val clear = root.findViewById<View>(R.id.createFolderClear)
        nameInput = input
        errorView = root.findViewById(R.id.createFolderError)
        tvError = root.findViewById(R.id.createFolderErrorText)
        confirmButton = root.findViewById(R.id.createFolderConfirm)
        root.findViewById<TextView>(R.id.createFolderTitle)
            .setText(if (mode == FolderDialogMode.RENAME) R.string.rename else R.string.create_folder)

        // In rename mode the sheet starts from the folder's name (ViewActionLambda 17).
        // ViewActionLambda kind 17, copied; that dispatcher stays out of the build.
        // Only rename mode yields a name. In any other mode the result is null, which callers must
        // treat as "no preset name".
        (if (mode == FolderDialogMode.RENAME) folder.resolveName() else null)?.let { input.setText(it) }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                errorView.visibility = View.GONE
                clear.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                updateConfirmState()
            }
        })
        clear.setOnClickListener { view ->
            // ClickDispatcher3 kind 25, copied; that dispatcher stays out of the build.
            nameInput?.text = ""
            view.setVisibility(View.INVISIBLE)
        }
        root.findViewById<View>(R.id.createFolderCancel).setOnClickListener { dismiss() }
        confirmButton.setOnClickListener { confirm() }
        updateConfirmState()
        input.requestFocus()
        input.post {
            // In create mode the whole default name is selected, so typing replaces it.
            if (mode == FolderDialogMode.CREATE) {
                input.selectAll()
            } else {
                val text = input.text
                // Outside create mode the caret goes to the end of the existing text, or to 0
                // when the text is null.
                input.setSelection(text?.length ?: 0)
            }
        }
    }

    /** The confirm button works while there is a name and no error is shown. */
    fun updateConfirmState() {
        val name = nameInput?.text?.toString()?.trim().orEmpty()
        val enabled = name.isNotEmpty() && errorView.visibility != View.VISIBLE
        confirmButton.isEnabled = enabled
        confirmButton.alpha = if (enabled) 1f else 0.5f
    }

    private fun confirm() {
        val name = nameInput?.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) return
        val taken = nameTaken(name)
        val onResult: (Boolean) -> Unit = { hasItems ->
            // ViewActionHandler kind 20, copied; that dispatcher stays out of the build.
            if (hasItems) {
                dismiss()
            } else {
                errorView.visibility = View.VISIBLE
                tvError.text = context.getString(R.string.complete)
                updateConfirmState()
            }
        }
        callback?.complete(name, !taken, onResult)
        onCreated?.invoke(name, !taken)
        if (taken) onResult(false)
    }

    /** True when the folder already exists (ViewActionHandler2 kind 17, copied; that dispatcher stays out of the build). */
    private fun nameTaken(it: String): Boolean =
        this.let { d ->
            val path = (d.parentDir.value as String) + File.separator + it
            val trimmed = path.trim()
            val directory = if (trimmed.isNotEmpty()) {
                try {
                    File(trimmed).isDirectory
                } catch (_: Exception) {
                    false
                }
            } else {
                false
            }
            // true when the folder already exists; renaming a folder to its own name is allowed
            if (d.mode == FolderDialogMode.RENAME && directory) {
                val original = d.originalPath.value as String?
                path.dirName() != (original?.dirName() ?: "")
            } else {
                directory
            }
        }
}
