package app.binding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** The three options of MenuOptionsSheet's layout (dialog_chat_delete_options). */
class MenuOptionsBinding(
    private val rootView: LinearLayout,
    @JvmField val primaryView: AppCompatTextView,
    @JvmField val secondaryView: AppCompatTextView,
    @JvmField val tertiaryView: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
