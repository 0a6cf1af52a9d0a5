package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import views.ViewLookup

/** Binds activity_translate_history: the back button, the status bar spacer, the list and its empty state. */
class TranslateHistoryBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val viewBack: AppCompatImageView,
    @JvmField val noItemLayout: LinearLayout,
    @JvmField val rcv: RecyclerView,
    @JvmField val topView: View,
    @JvmField val bottomView: View
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /** Inflates the layout and binds its views; a missing view raises an NPE naming its id. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TranslateHistoryBinding {
            // This uses the same inflate-then-bind pattern. The AppCompatTextView lookup is
            // checked but not passed to the binding.
            val view = inflater.inflate(2131558501, null, false)
            var missingId = 2131362156
            run bind@{
                val viewBack = ViewLookup.findChildViewById(2131362156, view) as AppCompatImageView? ?: return@bind
                missingId = 2131362881
                val layout = ViewLookup.findChildViewById(2131362881, view) as LinearLayout? ?: return@bind
                missingId = 2131364685
                val rcv = ViewLookup.findChildViewById(2131364685, view) as RecyclerView? ?: return@bind
                missingId = 2131365258
                val topView = ViewLookup.findChildViewById(2131365258, view) ?: return@bind
                missingId = 2131365760
                ViewLookup.findChildViewById(2131365760, view) as AppCompatTextView? ?: return@bind
                missingId = 2131365969
                val bottomView = ViewLookup.findChildViewById(2131365969, view) ?: return@bind
                val root = view as ConstraintLayout
                return TranslateHistoryBinding(root, viewBack, layout, rcv, topView, bottomView)
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(
                kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpLGh2ST06IA==", "wrJNXVyU") + resourceName
            )
        }
    }
}
