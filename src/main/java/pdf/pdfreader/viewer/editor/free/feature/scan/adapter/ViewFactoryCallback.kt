package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import views.ViewLookup

/**
 * The binding of one item of cxprodmgr_data_view_factory: target is its FrameLayout, owner the
 * preview_button text. This is kind 5 of app.pdf.util.ViewFactoryCallback, copied to stand with its
 * callers (GroupFilterAdapter, SelectableItemAdapter); that class stays out of the build, its other
 * kinds being GMS measurement, Firebase transport and asset-pack internals.
 */
class ViewFactoryCallback(val target: Any?, val owner: Any?) {

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewFactoryCallback {
            val inflate: View = layoutInflater.inflate(R.layout.cxprodmgr_data_view_factory, viewGroup, false)
            val textView = ViewLookup.findChildViewById(R.id.preview_button, inflate) as TextView?
            if (textView == null) {
                val resourceName = inflate.getResources().getResourceName(R.id.preview_button)
                throw NullPointerException(i_2.k("", "").plus(resourceName))
            }
            return ViewFactoryCallback(inflate as FrameLayout, textView)
        }
    }
}
