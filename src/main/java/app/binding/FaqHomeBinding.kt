package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** activity_faq_home (FAQHomeActivity), the views in the order ActionWrapper 11 looks them up. */
class FaqHomeBinding(
    val rootLayout: ConstraintLayout,
    val questionList: RecyclerView,
    val topicList: RecyclerView,
    val divider: View,
    val questionButton: AppCompatTextView,
    val searchIcon: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
