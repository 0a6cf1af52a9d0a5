/*
 * Holds a caller-supplied row view; no data is bound here.
 */
package app.font.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(binding: View) : RecyclerView.ViewHolder(binding)
