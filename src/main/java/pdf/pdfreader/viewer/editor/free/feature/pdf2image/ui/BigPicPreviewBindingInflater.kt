package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager2.widget.ViewPager2
import app.binding.ConvertProgressBinding
import app.binding.PreviewBinding
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import views.ViewLookup

/**
 * Inflates the big picture preview's layout and binds its views, failing on the first missing one (kind 21).
 * Copied from app.ui.ViewActionLambda, which stays out of the build.
 */
class BigPicPreviewBindingInflater(val receiver: Pdf2ImageBigPicPreviewActivity) : () -> PreviewBinding {
    override fun invoke(): PreviewBinding = inflateBinding(receiver) as PreviewBinding

    private fun inflateBinding(receiver: Pdf2ImageBigPicPreviewActivity): Any? {
        val layoutInflater = receiver.getLayoutInflater()
        val message = kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpLGh1STI6IA==", "IdUbXUvQ")
        val inflate = layoutInflater.inflate(2131558474, null, false)
        var id = 2131362154
        val back = ViewLookup.findChildView(2131362154, inflate) as AppCompatImageView?
        if (back != null) {
            id = 2131362362
            val bottomBannerAdLayout = ViewLookup.findChildView(2131362362, inflate) as FrameLayout?
            if (bottomBannerAdLayout != null) {
                id = 2131362419
                val contentLayout = ViewLookup.findChildView(2131362419, inflate) as FrameLayout?
                if (contentLayout != null) {
                    id = 2131362438
                    val deleteButton = ViewLookup.findChildView(2131362438, inflate) as AppCompatImageView?
                    if (deleteButton != null) {
                        id = 2131363091
                        if ((ViewLookup.findChildView(2131363091, inflate) as AppCompatImageView?) != null) {
                            id = 2131363155
                            val bottomGroup = ViewLookup.findChildView(2131363155, inflate) as Group?
                            if (bottomGroup != null) {
                                id = 2131363592
                                val homeButton = ViewLookup.findChildView(2131363592, inflate) as AppCompatImageView?
                                if (homeButton != null) {
                                    id = 2131363747
                                    val pageNumberLayout = ViewLookup.findChildView(2131363747, inflate) as ConstraintLayout?
                                    if (pageNumberLayout != null) {
                                        id = 2131363804
                                        if ((ViewLookup.findChildView(2131363804, inflate) as LinearLayoutCompat?) != null) {
                                            id = 2131364046
                                            if ((ViewLookup.findChildView(2131364046, inflate) as ImageView?) != null) {
                                                id = 2131364250
                                                val completedView = ViewLookup.findChildView(2131364250, inflate) as Pdf2ImageConvertCompletedView?
                                                if (completedView != null) {
                                                    id = 2131364404
                                                    if ((ViewLookup.findChildView(2131364404, inflate) as AppCompatImageView?) != null) {
                                                        id = 2131364667
                                                        val loadingLayout = ViewLookup.findChildView(2131364667, inflate)
                                                        if (loadingLayout != null) {
                                                            // The loading child is bound from its own subtree
                                                            // before the root cast. A missing loading view is
                                                            // caught by the null check above, not inside this
                                                            // call.
                                                            val loading = ConvertProgressBinding.bind(loadingLayout)
                                                            val root = inflate as ConstraintLayout
                                                            id = 2131365203
                                                            val titleText = ViewLookup.findChildView(2131365203, inflate) as AppCompatTextView?
                                                            if (titleText != null) {
                                                                id = 2131365214
                                                                val statusBar = ViewLookup.findChildView(2131365214, inflate)
                                                                if (statusBar != null) {
                                                                    id = 2131365501
                                                                    val sizeText = ViewLookup.findChildView(2131365501, inflate) as TextView?
                                                                    if (sizeText != null) {
                                                                        id = 2131365699
                                                                        val pageNumberText = ViewLookup.findChildView(2131365699, inflate) as TextView?
                                                                        if (pageNumberText != null) {
                                                                            id = 2131365892
                                                                            val topBar = ViewLookup.findChildView(2131365892, inflate) as ConstraintLayout?
                                                                            if (topBar != null) {
                                                                                id = 2131365905
                                                                                val viewPager = ViewLookup.findChildView(2131365905, inflate) as ViewPager2?
                                                                                if (viewPager != null) {
                                                                                    id = 2131365969
                                                                                    val waitView = ViewLookup.findChildView(2131365969, inflate)
                                                                                    if (waitView != null) {
                                                                                        // The root fills two binding parameters, as in the
                                                                                        // other inflaters.
                                                                                        return PreviewBinding(root, back, bottomBannerAdLayout, contentLayout, deleteButton, bottomGroup, homeButton, pageNumberLayout, completedView, loading, root, titleText, statusBar, sizeText, pageNumberText, topBar, viewPager, waitView)
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.getResources().getResourceName(id)
        throw NullPointerException(message + resourceName)
    }
}
