/*
 * Builds ItemLanguageBinding rows for a binder-based list and pairs each with a FontHolder.
 * createBinding inflates item_language, looks up the check image and the title text inside it, and
 * returns a binding only when both are found. Otherwise it throws a NullPointerException whose
 * message ends with the missing view's resource name. createViewHolder wraps the binding in a
 * FontHolder that receives this binder, giving the holder access to it and to its optional
 * translator and listener.
 */
package app.folderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.binding.ItemLanguageBinding
import app.ui.ActionCallback
import app.base.BaseBinder
import binder.BaseViewHolder
import app.callback.ReaderUtils as Tools
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.translate.DispatchFunction

class TranslateViewBinder(
    val translator: DispatchFunction? = null,
    val listener: ActionCallback? = null
) : BaseBinder() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val root = inflater.inflate(R.layout.item_language, parent, false)
        // id of the view looked up last, reported if it is missing
        var id = R.id.check
        val imgCheck = Tools.findChildViewById(R.id.check, root) as AppCompatImageView?
        if (imgCheck != null) {
            // Switched before the second lookup so that a missing title reports the title id
            // rather than the check id.
            id = R.id.title
            val tvTitle = Tools.findChildViewById(R.id.title, root) as AppCompatTextView?
            if (tvTitle != null) {
                // The cast needs item_language's root to be a FrameLayout; any other root type
                // throws ClassCastException here.
                val binding = ItemLanguageBinding(root as FrameLayout, imgCheck, tvTitle)
                kotlin.collections.i_2.k(
                    "Im4hbFd0XCgZLkkp",
                    "AWKG694m"
                )
                return binding
            }
        }
        // Reached when either lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the message.
        val name = root.resources.getResourceName(id)
        throw NullPointerException(
            kotlin.collections.i_2.k(
                "Lmk7cxBuMSBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==",
                "t1cHyVON"
            ) + name
        )
    }

    override fun createViewHolder(binding: ViewBinding): BaseViewHolder =
        FontHolder(binding as ItemLanguageBinding, this)

}
