/*
 * Shows the parts a PDF split will produce, one row per SplitPdfData in splitItems. Binding fills
 * in each part's name and page list and attaches four click handlers. Name and menu taps go to
 * fragmentListener, while the divider and drag views get listeners built from the adapter, the
 * item and its bound position. While fragmentListener is null, name and menu taps do nothing.
 */
package app.folderlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.play.core.assetpacks.l0_2

import app.dialogs.CallbackDispatcher

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.split.SplitPdfData
import pdf.pdfreader.viewer.editor.free.ui.frag.SplitPdfFragment
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class SplitPdfAdapter(val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class SplitItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbView: ImageView = itemView.findViewById(R.id.item_thumbnail)
        val nameView: TextView = itemView.findViewById(R.id.item_thumb_text)
        val menuView: ImageView = itemView.findViewById(R.id.item_menu)
        val dividerView: View = itemView.findViewById(R.id.item_menu_bg)
        val pagesView: TextView = itemView.findViewById(R.id.item_thumb_info)
        val moreView: ImageView = itemView.findViewById(R.id.iv_drag)
    }

    var fragmentListener: SplitPdfFragment? = null

    val splitItems = ArrayList<SplitPdfData>()

    override fun getItemCount(): Int {
        return splitItems.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemHolder: SplitItemHolder = holder as SplitItemHolder

        val item: SplitPdfData = splitItems[position]
        val fileName = item.fileName

        itemHolder.nameView.setText(fileName)

        // The page label is built once and cached in item.pageText, so later binds reuse it while
        // it is non-empty. Page indices are zero-based and each is shown one higher with a leading
        // space, so pageList [0, 2] gives Pages: followed by " 1" and " 3" joined by the
        // separator.
        val pages = if (TextUtils.isEmpty(item.pageText)) {
            val pageString = item.pageList.joinToString(
                separator = kotlin.collections.i_2.k("LA==", "VAyXfpo4")
            ) { " " + (it + 1) }
            "Pages:$pageString".also {
                item.pageText = it
            }
        } else {
            item.pageText
        }

        itemHolder.pagesView.text = pages

        // copied from app.animation.ActionHandler kind 11, which stays out of the build (its
        // listener is the adapter's fragmentListener)
        val nameClickListener = { _: View -> fragmentListener?.onItemClick(item); Unit }
        itemHolder.nameView.setOnViewClick(nameClickListener)

        // copied from app.files.adapter.ClickDispatcher kind 11, which stays out of the build
        val menuClickListener = { _: View -> fragmentListener?.onSplitItemClick(item); Unit }
        itemHolder.menuView.setOnViewClick(menuClickListener)

        // The divider and drag listeners are recreated on every bind with the item and the
        // position as of this bind, just as the name and menu lambdas above are replaced each
        // time.
        val dividerClickListener = CallbackDispatcher(this, item, position)
        itemHolder.dividerView.setOnViewClick(dividerClickListener)

        val moreClickListener = SplitItemRemoveListener(this, item, position)
        itemHolder.moreView.setOnViewClick(moreClickListener)

        l0_2.showLockBadge(itemHolder.thumbView, false)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_ps_split_file, parent, false)

        return SplitItemHolder(itemView)
    }
}
