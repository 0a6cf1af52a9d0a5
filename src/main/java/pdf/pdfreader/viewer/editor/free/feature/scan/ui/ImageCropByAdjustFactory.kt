package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.lifecycle.lifecycleScope
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.ImageCropByAdjustBinding
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustCropAdapter
import views.ViewLookup
import kotlin.collections.i_2

class ImageCropByAdjustFactory(
    val activity: ImageCropByAdjustActivity,
    val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val view = activity.layoutInflater.inflate(2131558442, null, false)
                var id = 2131362210
                // Any missing child stops the lookup; its id is kept for the error message
                val binding = run bind@{
                    val linearLayout = ViewLookup.findChildViewById(2131362210, view) as LinearLayout?
                        ?: return@bind null
                    id = 2131362645
                    ViewLookup.findChildViewById(2131362645, view) as ViewStub? ?: return@bind null
                    id = 2131362650
                    val imageView = ViewLookup.findChildViewById(2131362650, view) as AppCompatImageView?
                        ?: return@bind null
                    id = 2131362651
                    val linearLayout2 = ViewLookup.findChildViewById(2131362651, view) as LinearLayout?
                        ?: return@bind null
                    id = 2131362652
                    val textView = ViewLookup.findChildViewById(2131362652, view) as TextView?
                        ?: return@bind null
                    id = 2131362653
                    val imageView2 = ViewLookup.findChildViewById(2131362653, view) as AppCompatImageView?
                        ?: return@bind null
                    id = 2131362654
                    val imageView3 = ViewLookup.findChildViewById(2131362654, view) as AppCompatImageView?
                        ?: return@bind null
                    id = 2131362655
                    val constraintLayout = ViewLookup.findChildViewById(2131362655, view) as ConstraintLayout?
                        ?: return@bind null
                    id = 2131362656
                    val linearLayout3 = ViewLookup.findChildViewById(2131362656, view) as LinearLayout?
                        ?: return@bind null
                    id = 2131362657
                    val linearLayout4 = ViewLookup.findChildViewById(2131362657, view) as LinearLayout?
                        ?: return@bind null
                    id = 2131362666
                    val textView2 = ViewLookup.findChildViewById(2131362666, view) as TextView?
                        ?: return@bind null
                    id = 2131362667
                    ViewLookup.findChildViewById(2131362667, view) as TextView? ?: return@bind null
                    id = 2131363319
                    ViewLookup.findChildViewById(2131363319, view) as LinearLayout? ?: return@bind null
                    id = 2131364062
                    val imageView4 = ViewLookup.findChildViewById(2131364062, view) as AppCompatImageView?
                        ?: return@bind null
                    id = 2131364426
                    val imageView5 = ViewLookup.findChildViewById(2131364426, view) as AppCompatImageView?
                        ?: return@bind null
                    id = 2131365229
                    val frameLayout = ViewLookup.findChildViewById(2131365229, view) as FrameLayout?
                        ?: return@bind null
                    id = 2131365230
                    val childView = ViewLookup.findChildViewById(2131365230, view) ?: return@bind null
                    id = 2131365263
                    val textView3 = ViewLookup.findChildViewById(2131365263, view) as TextView?
                        ?: return@bind null
                    id = 2131365962
                    val viewPager = ViewLookup.findChildViewById(2131365962, view) as ViewPager2?
                        ?: return@bind null
                    id = 2131365969
                    val childView2 = ViewLookup.findChildViewById(2131365969, view) ?: return@bind null
                    val root = view as ConstraintLayout
                    ImageCropByAdjustBinding(
                        root, linearLayout, imageView,
                        linearLayout2, textView, imageView2, imageView3, constraintLayout,
                        linearLayout3, linearLayout4, textView2, imageView4, imageView5,
                        frameLayout, childView, textView3, viewPager, childView2
                    )
                }
                if (binding != null) {
                    return binding
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException(
                    i_2.k("", "") + resourceName
                )
            }
            else -> {
                val scope = activity.lifecycleScope
                val handler = activity.handler
                val config = ImageCropByAdjustActivity.ConfigListener()
                val history = ImageCropByAdjustActivity.HistoryListener()
                val lock = ImageCropByAdjustActivity.LockListener()
                val theme = ImageCropByAdjustActivity.ThemeListener()

                i_2.k("", "")
                i_2.k("", "")
                i_2.k("", "")
                i_2.k("", "")
                i_2.k("", "")

                ImageAdjustCropAdapter(
                    scope, handler, true, config, history, lock, theme
                )
            }
        }
    }
}
