package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import views.ViewLookup
import pdf.pdfreader.viewer.editor.free.R
import kotlin.collections.i_2
import android.view.ViewGroup
import android.view.LayoutInflater

/** The views of the security setup screen (layout r_4, bound by [inflate]). */
class ViewLayoutBinding(
    @JvmField val contentView: LinearLayout,
    @JvmField val etPassword: AppCompatEditText,
    @JvmField val etAnswer: AppCompatEditText,
    @JvmField val backView: AppCompatImageView,
    @JvmField val clearView: AppCompatImageView,
    @JvmField val arrowView: AppCompatImageView,
    @JvmField val doneView: AppCompatImageView,
    @JvmField val questionSelector: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = contentView

    companion object {
        /**
         * Inflates layout r_4 and binds its views; a missing view fails with its resource name.
         * Copied from app.ui.ViewFactory kind 5 (the screen's lazy binding), which stays out of the build.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewLayoutBinding {
            val root = inflater.inflate(R.layout.r_4, null as ViewGroup?, false)
            var missingId = 2131362838
            val editText1 = ViewLookup.findChildViewById(2131362838, root) as AppCompatEditText?
            if (editText1 != null) {
                missingId = 2131362839
                val editText2 = ViewLookup.findChildViewById(2131362839, root) as AppCompatEditText?
                if (editText2 != null) {
                    missingId = 2131363454
                    val imageView1 = ViewLookup.findChildViewById(2131363454, root) as AppCompatImageView?
                    if (imageView1 != null) {
                        missingId = 2131363508
                        val imageView2 = ViewLookup.findChildViewById(2131363508, root) as AppCompatImageView?
                        if (imageView2 != null) {
                            missingId = 2131363589
                            val imageView3 = ViewLookup.findChildViewById(2131363589, root) as AppCompatImageView?
                            if (imageView3 != null) {
                                missingId = 2131363590
                                val imageView4 = ViewLookup.findChildViewById(2131363590, root) as AppCompatImageView?
                                if (imageView4 != null) {
                                    missingId = 2131365689
                                    val textView = ViewLookup.findChildViewById(2131365689, root) as AppCompatTextView?
                                    if (textView != null) {
                                        return ViewLayoutBinding(root as LinearLayout, editText1, editText2, imageView1, imageView2, imageView3, imageView4, textView)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // a required child view is missing from the inflated layout
            val resourceName = root.getResources().getResourceName(missingId)
            throw NullPointerException(i_2.k("", "") + resourceName)
        }
    }
}
