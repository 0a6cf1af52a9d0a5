/*
 * Handles taps for two adapters, chosen by which constructor ran. For an ImagePathAdapter, a tap
 * on the extra cell after the last path opens a SheetFragment with the number of images that can
 * still be added. For a ThumbAdapter2, a tap selects a page and reports it, as the adapter's own
 * tap handler does.
 */
package app.thumbs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.folderlist.ImagePathAdapter
import app.ui.sheet.SheetFragment
import kotlin.jvm.internal.Ref

class ThumbClickListener : View.OnClickListener {
    private val position: Int
    private val owner: RecyclerView.Adapter<*>
    /**
     * 1 for the ImagePathAdapter constructor and 0 for the ThumbAdapter2 one; onClick casts owner
     * according to this value.
     */
    private val kind: Int

    constructor(position: Int, owner: ImagePathAdapter) {
        this.kind = 1
        this.position = position
        this.owner = owner
    }

    constructor(owner: ThumbAdapter2, position: Int) {
        this.kind = 0
        this.position = position
        this.owner = owner
    }

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val adapter = owner as ImagePathAdapter
                // Only the cell one past the last path reacts; taps on path cells do nothing here.
                if (position == adapter.paths.size) {
                    val activity = adapter.activityRef
                    try {
                        // Free slots left out of three
                        val remaining = Ref.IntRef()
                        // With 2 images selected one slot remains and canAdd is true; with 4
                        // selected the count clamps from -1 to 0 and canAdd is false.
                        remaining.element = 3 - activity.selectedImages.size
                        if (remaining.element < 0) {
                            remaining.element = 0
                        }
                        val ratio = activity.ratio
                        val canAdd = remaining.element > 0
                        val callback = Pair(activity, remaining)
                        val sheet = SheetFragment()
                        sheet.ratio = ratio
                        sheet.callback = callback
                        sheet.canAdd = canAdd
                        val fragmentManager = activity.supportFragmentManager
                        try {
                            // show fails once the activity has saved its state, which is the case
                            // the catch below retries.
                            sheet.show(fragmentManager, SheetFragment::class.java.simpleName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Fall back to adding the sheet while allowing state loss
                            try {
                                val transaction = fragmentManager.beginTransaction()
                                transaction.add(sheet, SheetFragment::class.java.simpleName)
                                transaction.commitAllowingStateLoss()
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            0 -> {
                val adapter = owner as ThumbAdapter2
                // position goes to selectPage unchanged, so it must be a 1-based page number.
                adapter.selectPage(position)
                (adapter.listener as PageSelectListener).onPageSelected(position)
            }
        }
    }
}
