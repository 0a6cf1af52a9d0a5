/*
 * Completes each cover request from CoverAdapter: on success or failure alike it refreshes the
 * row's selection icons. Then, if the holder's tag still equals the position this listener was
 * built for, it shows the row's blur view and sets it up over the content container. The blur
 * engine is RenderEffectBlur on Android 12 (API 31) and later, and RenderScriptBlur built from the
 * adapter's context on older versions.
 */
package app.folderlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import app.imageload.ImageRequestListener

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import eightbitlab.com.blurview.RenderScriptBlur

class CoverLoadListener(
    val adapter: CoverAdapter,
    val viewHolder: CoverAdapter.CoverViewHolder,
    val position: Int
) : ImageRequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?) {
        adapter.updateSelectionState(viewHolder, position)

        // A recycled holder rebound to another position fails this check, so a late result cannot
        // alter the newer row.
        if (viewHolder.itemView.tag == position) {
            viewHolder.blurView.visibility = View.VISIBLE
            val mContext = adapter.context
            val transformation: BlurAlgorithm =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RenderEffectBlur()
                } else {
                    RenderScriptBlur(mContext!!)
                }
            viewHolder.blurView.c(viewHolder.container, transformation)
                .a = 6f
        }
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        dataSource: DataSource?
    ) {
        adapter.updateSelectionState(viewHolder, position)

        if (viewHolder.itemView.tag != position) {
            return
        }

        viewHolder.blurView.visibility = View.VISIBLE
        val context: Context = adapter.context!!

        val transformation: BlurAlgorithm =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffectBlur()
            } else {
                RenderScriptBlur(context)
            }
        viewHolder.blurView.c(
            viewHolder.container, transformation
        ).a = 6f
    }
}
