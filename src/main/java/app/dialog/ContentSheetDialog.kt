package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import pdf.pdfreader.viewer.editor.free.R

/**
 * A sheet of a title, an icon, a content layout ([getContentLayoutId]) and two buttons. The
 * confirm button answers [primaryCancelable]'s prepare (or [onConfirm]) and closes the sheet; the
 * cancel button answers the cancel of both answers, and closes the sheet when there is no second.
 */
abstract class ContentSheetDialog(context: Context) : BaseDialog(context) {
    lateinit var titleView: TextView
    lateinit var cancelButton: TextView
    lateinit var confirmButton: TextView
    private lateinit var icon: ImageView

    var primaryCancelable: Cancelable? = null
    var secondaryCancelable: Cancelable? = null
    var onConfirm: (() -> Unit)? = null

    abstract fun getContentLayoutId(): Int

    /** The sheet stands at the bottom of the screen (a bottom sheet always does). */
    open fun isBottomGravity(): Boolean = false

    open fun isCancelableOnTouchOutside(): Boolean = true

    override fun isCanceledOnTouchOutside(): Boolean = isCancelableOnTouchOutside()

    override fun getLayoutId(): Int = R.layout.dialog_content_sheet

    fun iconView(): ImageView = icon

    /** A dialog that is not closable has no cancel button and ignores the back key: only its confirm button closes it. */
    fun setClosable(closable: Boolean) {
        setCancelable(closable)
        if (::cancelButton.isInitialized) cancelButton.visibility = if (closable) android.view.View.VISIBLE else android.view.View.GONE
        this.closable = closable
    }

    private var closable = true

    override fun bindViews() {
        val root = contentView
        titleView = root.findViewById(R.id.content_sheet_title)
        icon = root.findViewById(R.id.content_sheet_icon)
        cancelButton = root.findViewById(R.id.content_sheet_cancel)
        confirmButton = root.findViewById(R.id.content_sheet_confirm)
        val container = root.findViewById<FrameLayout>(R.id.content_sheet_container)
        LayoutInflater.from(context).inflate(getContentLayoutId(), container, true)
        if (!closable) cancelButton.visibility = android.view.View.GONE
        cancelButton.setOnClickListener {
            primaryCancelable?.cancel()
            val secondary = secondaryCancelable
            if (secondary != null) secondary.cancel() else dismiss()
        }
        confirmButton.setOnClickListener {
            primaryCancelable?.prepare()
            onConfirm?.invoke()
            dismiss()
        }
    }
}
