package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row whose [view] fades in and out by alpha (AlphaAnimationListener, PreviewHeightListener kind 1). */
open class FadeViewHolder(@JvmField val view: View) : RecyclerView.ViewHolder(view)
