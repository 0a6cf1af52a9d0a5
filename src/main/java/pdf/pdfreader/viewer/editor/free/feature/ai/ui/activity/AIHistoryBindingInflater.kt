package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderTextBinding
import app.binding.ListScreenBinding
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import views.ViewLookup

/**
 * Inflates the AI history screen's layout and binds its views, failing on the first missing one (kind 11).
 * Copied from app.ui.ViewActionLambda, which stays out of the build.
 */
class AIHistoryBindingInflater(val receiver: AIHistoryActivity) : () -> ListScreenBinding {
    override fun invoke(): ListScreenBinding = inflateBinding(receiver) as ListScreenBinding

    private fun inflateBinding(receiver: AIHistoryActivity): Any? {
        val layoutInflater = receiver.getLayoutInflater()
        val message = kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpFmgTSRE6IA==", "Pschb3Uz")
        val inflate = layoutInflater.inflate(2131558431, null, false)
        // Same pattern as the other inflaters: id names the lookup in progress so the error
        // reports the first view that is missing.
        var id = 2131361969
        if ((ViewLookup.findChildView(2131361969, inflate) as ConstraintLayout?) != null) {
            id = 2131362012
            if ((ViewLookup.findChildView(2131362012, inflate) as InterceptTouchFrameLayout?) != null) {
                val root = inflate as ConstraintLayout
                id = 2131362016
                val aiRecordRv = ViewLookup.findChildView(2131362016, inflate) as RecyclerView?
                if (aiRecordRv != null) {
                    id = 2131362439
                    val checkAll = ViewLookup.findChildView(2131362439, inflate) as CheckBox?
                    if (checkAll != null) {
                        id = 2131363150
                        val group = ViewLookup.findChildView(2131363150, inflate) as Group?
                        if (group != null) {
                            id = 2131363463
                            val addButton = ViewLookup.findChildView(2131363463, inflate) as AppCompatImageView?
                            if (addButton != null) {
                                id = 2131363467
                                val deleteButton = ViewLookup.findChildView(2131363467, inflate) as AppCompatImageView?
                                if (deleteButton != null) {
                                    id = 2131363482
                                    // These presence-only checks make the layout contract stricter
                                    // than the binding. Each listed id must exist even though the
                                    // view is not passed on.
                                    if ((ViewLookup.findChildView(2131363482, inflate) as AppCompatImageView?) != null) {
                                        id = 2131363625
                                        val douyinIv = ViewLookup.findChildView(2131363625, inflate) as AppCompatImageView?
                                        if (douyinIv != null) {
                                            id = 2131363668
                                            val fillImage = ViewLookup.findChildView(2131363668, inflate) as LinearLayout?
                                            if (fillImage != null) {
                                                id = 2131363754
                                                val fillView = ViewLookup.findChildView(2131363754, inflate) as LinearLayout?
                                                if (fillView != null) {
                                                    id = 2131363796
                                                    val view = ViewLookup.findChildView(2131363796, inflate)
                                                    if (view != null) {
                                                        // The included child layout gets its own binding
                                                        // before the remaining lookups. A failure inside
                                                        // bind surfaces from there, not through the
                                                        // missing-view message below.
                                                        val holder = HeaderTextBinding.bind(view)
                                                        id = 2131365253
                                                        // Ids are resolved within this inflated tree only,
                                                        // so an id that also appears in another layout here
                                                        // refers to a different view.
                                                        if ((ViewLookup.findChildView(2131365253, inflate) as TextView?) != null) {
                                                            id = 2131365254
                                                            val resultImgTopLine = ViewLookup.findChildView(2131365254, inflate) as Space?
                                                            if (resultImgTopLine != null) {
                                                                id = 2131365453
                                                                val topToolbar = ViewLookup.findChildView(2131365453, inflate) as TextView?
                                                                if (topToolbar != null) {
                                                                    id = 2131365520
                                                                    if ((ViewLookup.findChildView(2131365520, inflate) as TextView?) != null) {
                                                                        id = 2131365524
                                                                        if ((ViewLookup.findChildView(2131365524, inflate) as TextView?) != null) {
                                                                            id = 2131365760
                                                                            if ((ViewLookup.findChildView(2131365760, inflate) as AppCompatTextView?) != null) {
                                                                                // The root layout is passed twice, once as the root
                                                                                // and once as a named child.
                                                                                return ListScreenBinding(root, root, aiRecordRv, checkAll, group, addButton, deleteButton, douyinIv, fillImage, fillView, holder, resultImgTopLine, topToolbar)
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
