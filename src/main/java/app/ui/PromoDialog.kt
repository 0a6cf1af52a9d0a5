package app.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.DialogBinding
import app.dialog.BaseDialog4
import views.ViewLookup
import pdf.pdfreader.viewer.editor.free.pdfview.FeedbackOpenAction
import pdf.pdfreader.viewer.editor.free.pdfview.ReviewDismissAction
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import text.span.CenteredImageSpan
import kotlin.collections.i_2

class PromoDialog(context: Context) : BaseDialog4<androidx.viewbinding.ViewBinding>(context) {

    @JvmField
    var firstCallback: ReviewDismissAction? = null
    var secondCallback: FeedbackOpenAction? = null

    @JvmField
    var pendingDismiss = false

    override fun isCancelableByBack(): Boolean = true

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558617, group, false)
        // 依次查找必需的子控件，缺失时带上资源名抛出异常
        var id = 2131362678
        val textView = ViewLookup.findChild(2131362678, view) as TextView?
        if (textView != null) {
            id = 2131363509
            if (ViewLookup.findChild(2131363509, view) as ImageView? != null) {
                id = 2131365201
                if (ViewLookup.findChild(2131365201, view) as TextView? != null) {
                    id = 2131365478
                    val firstButton = ViewLookup.findChild(2131365478, view) as TextView?
                    if (firstButton != null) {
                        id = 2131365626
                        val secondButton = ViewLookup.findChild(2131365626, view) as TextView?
                        if (secondButton != null) {
                            val dialogBinding =
                                DialogBinding(view as ConstraintLayout, textView, firstButton, secondButton)
                            i_2.k("", "")
                            return dialogBinding
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            i_2.k("", "") + resourceName
        )
    }

    override fun bindViews() {
        // ViewActionHandler4 kind 1, copied (that dispatcher stays out of the build): a plain dismiss, so
        // the dismiss listener runs firstCallback.
        (binding as DialogBinding?)?.firstButton?.setOnViewClick { dismiss() }

        val appNameString = context.getString(2131953887)

        val spannableString =
            SpannableString("$appNameString "+" ")
        val imageSpan = CenteredImageSpan(context, 2131232525)
        spannableString.setSpan(
            imageSpan,
            spannableString.length - 1,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (binding as DialogBinding?)?.textView?.text = spannableString

        // ActionDispatcher3 kind 2, copied (that dispatcher stays out of the build): secondCallback
        // instead of firstCallback.
        (binding as DialogBinding?)?.secondButton?.setOnViewClick {
            pendingDismiss = true
            secondCallback?.invoke()
            dismiss()
        }
        setOnDismissListener(DismissCallbackListener(this))
    }

    override fun isCancelableOutside(): Boolean = true

    override fun show() {
        pendingDismiss = false
        super.show()
    }
}
