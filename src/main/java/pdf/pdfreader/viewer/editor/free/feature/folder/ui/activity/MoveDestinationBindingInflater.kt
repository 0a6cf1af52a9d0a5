package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoveDestinationSelectBinding
import views.ViewLookup

/**
 * Inflates the move screen's layout and binds its views, failing on the first missing one (kind 15).
 * Copied from app.ui.ViewActionLambda, which stays out of the build.
 */
class MoveDestinationBindingInflater(val receiver: MoveDestinationSelectActivity) : () -> MoveDestinationSelectBinding {
    override fun invoke(): MoveDestinationSelectBinding = inflateBinding(receiver) as MoveDestinationSelectBinding

    private fun inflateBinding(receiver: MoveDestinationSelectActivity): Any? {
        val layoutInflater = receiver.getLayoutInflater()
        val message = kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppB2gSSSs6IA==", "s2oZFO53")
        val inflate = layoutInflater.inflate(2131558459, null, false)
        var id = 2131361908
        // This view is kept untyped, so any view class is accepted for this id.
        val adLayout = ViewLookup.findChildView(2131361908, inflate)
        if (adLayout != null) {
            id = 2131362210
            val chooseLayout = ViewLookup.findChildView(2131362210, inflate) as LinearLayout?
            if (chooseLayout != null) {
                id = 2131362475
                val main = ViewLookup.findChildView(2131362475, inflate) as ConstraintLayout?
                if (main != null) {
                    id = 2131363012
                    val navigation = ViewLookup.findChildView(2131363012, inflate) as FrameLayout?
                    if (navigation != null) {
                        id = 2131363491
                        val navigationBack = ViewLookup.findChildView(2131363491, inflate) as AppCompatImageView?
                        if (navigationBack != null) {
                            id = 2131363493
                            val navigationClose = ViewLookup.findChildView(2131363493, inflate) as AppCompatImageView?
                            if (navigationClose != null) {
                                id = 2131364689
                                val recyclerView = ViewLookup.findChildView(2131364689, inflate) as RecyclerView?
                                if (recyclerView != null) {
                                    id = 2131365601
                                    val tvCancel = ViewLookup.findChildView(2131365601, inflate) as AppCompatTextView?
                                    if (tvCancel != null) {
                                        id = 2131365760
                                        if ((ViewLookup.findChildView(2131365760, inflate) as AppCompatTextView?) != null) {
                                            id = 2131365829
                                            val adDivider = ViewLookup.findChildView(2131365829, inflate)
                                            if (adDivider != null) {
                                                id = 2131365844
                                                val adContainer = ViewLookup.findChildView(2131365844, inflate)
                                                if (adContainer != null) {
                                                    // The root must be a FrameLayout here, unlike the
                                                    // ConstraintLayout roots of the other inflaters.
                                                    return MoveDestinationSelectBinding(inflate as FrameLayout, adLayout, chooseLayout, main, navigation, navigationBack, navigationClose, recyclerView, tvCancel, adDivider, adContainer)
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
