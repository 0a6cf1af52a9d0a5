package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlin.collections.i_2

/**
 * The included header row (a LinearLayout with one text view) that ListScreenBinding and
 * ListSectionBinding hold as headerView: MultiTaskHolder's type 3 (its bind() and getView()),
 * copied to stand with its callers. MultiTaskHolder keeps its text, out of the build.
 */
class HeaderTextBinding(val root: LinearLayout, val layout: LinearLayout, val textView: AppCompatTextView) : ViewBinding {

    /** The AI history screen includes this row as its loading view and names its root so. */
    val container: LinearLayout get() = root
    val loadingContainer: LinearLayout get() = root

    override fun getRoot(): View {
        return root
    }

    companion object {
        @JvmStatic
        fun bind(view: View): HeaderTextBinding {
            val layout = view as LinearLayout
            val textView = ViewBindings.findChildViewById<View>(view, 2131365609) as AppCompatTextView?
            if (textView == null) {
                val resourceName = view.resources.getResourceName(2131365609)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
            return HeaderTextBinding(layout, layout, textView)
        }
    }
}
