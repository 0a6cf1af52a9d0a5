/*
 * Shows a cancelable dialog with three tappable text options, each forwarding its tap to an
 * optional listener the caller sets. createBinding inflates the layout, finds the three option
 * views and checks for a title view, then wraps the root in MenuOptionsBinding. bindViews attaches
 * the click handlers to that binding. Each handler reads its listener when tapped, so listeners
 * assigned after the dialog is built still fire, and an unset listener makes the tap do nothing.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.binding.MenuOptionsBinding
import views.ViewLookup
import app.dialog.BaseDialog4
import app.preview.listeners.ActivityAction
import app.preview.listeners.ActivityCoroutineAction
import app.preview.listeners.TtsRulerAction
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class MenuOptionsSheet(context: Context) :
    BaseDialog4<androidx.viewbinding.ViewBinding>(context)
{
    var primaryListener: ActivityAction? = null
    var secondaryListener: TtsRulerAction? = null
    var tertiaryListener: ActivityCoroutineAction? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding
    {
        // The layout root is cast to LinearLayout below, so any other root type throws
        // ClassCastException.
        val itemView = inflater.inflate(R.layout.dialog_chat_delete_options, container, false)

        // A missing option view throws NullPointerException with the resource name of the missing
        // id, so the broken layout shows in the error.
        val primaryView = ViewLookup.findChildViewById(R.id.historyDeleteButton, itemView) as AppCompatTextView?
            ?: throw NullPointerException(
                kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppIWh4SSs6IA==", "UXoOOm5h") +
                    itemView.resources.getResourceName(R.id.historyDeleteButton)
            )

        val secondaryView =
            ViewLookup.findChildViewById(R.id.chatDeleteButton, itemView) as AppCompatTextView?
                ?: throw NullPointerException(
                    kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppIWh4SSs6IA==", "UXoOOm5h") +
                        itemView.resources.getResourceName(
                            R.id.chatDeleteButton
                        )
                )

        val tertiaryView =
            ViewLookup.findChildViewById(R.id.dialogIcon, itemView) as AppCompatTextView?
                ?: throw NullPointerException(
                    kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppIWh4SSs6IA==", "UXoOOm5h") +
                        itemView.resources.getResourceName(R.id.dialogIcon)
                )


        // The title view is only checked for presence and is not stored in the binding.
        if (ViewLookup.findChildViewById(R.id.dialogTitle, itemView) as TextView? != null)
        {
            val binding = MenuOptionsBinding(
                itemView as LinearLayout,
                primaryView,
                secondaryView,
                tertiaryView
            )

            kotlin.collections.i_2.k("Wm4obAt0XCgZLkkp", "ph3Nj9Um")
            return binding
        } else
        {
            throw NullPointerException(
                kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppIWh4SSs6IA==", "UXoOOm5h") +
                    itemView.resources.getResourceName(R.id.dialogTitle)
            )
        }
    }

    /**
     * Back and a touch outside both close the dialog.
     */
    override fun isCancelableByBack(): Boolean = true
    override fun isCancelableOutside(): Boolean = true

    override fun bindViews()
    {

        (binding as MenuOptionsBinding?)?.let { optionsBinding ->
            optionsBinding.primaryView.setOnViewClick {
                primaryListener?.invoke()
            }
        }

        (binding as MenuOptionsBinding?)?.let { optionsBinding ->
            optionsBinding.tertiaryView.setOnViewClick {
                tertiaryListener?.invoke()
            }
        }

        (binding as MenuOptionsBinding?)?.let { optionsBinding ->
            optionsBinding.secondaryView.setOnViewClick {
                secondaryListener?.invoke()
            }
        }
    }
}
