package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity

/**
 * The capture modes of the camera's mode tips (auto, semi-auto, manual, in [titles]' order); the
 * current [mode] is marked. A tap switches the auto-capture helper to that mode and closes the tips.
 */
class TipsAdapter(val activity: CameraActivity, val titles: List<String>) :
    RecyclerView.Adapter<TipsAdapter.Holder>() {

    var mode = 0

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        text.setPadding(padding, padding, padding, padding)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = titles[position]
        holder.text.setTextColor(if (position == mode) Color.parseColor("#FFD54F") else Color.WHITE)
        holder.text.setOnClickListener {
            val helper = activity.autoCaptureHelper
            helper.setMode(holder.bindingAdapterPosition)
            helper.hideModeTips()
        }
    }

    override fun getItemCount(): Int = titles.size
}
