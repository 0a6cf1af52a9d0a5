package app.folderlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import app.blur.ImageTransformation
import app.blur.NoTransformation
import app.imageload.ImageRequestListener

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import pdf.pdfreader.viewer.editor.free.ui.widget.PageManagerWidget

class CoverLoadListener(
    val adapter: CoverAdapter,
    val viewHolder: CoverAdapter.CoverViewHolder,
    val position: Int
) : ImageRequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?) {
        adapter.updateSelectionState(viewHolder, position)

        if (viewHolder.itemView.tag == position) {
            viewHolder.blurView.visibility = View.VISIBLE
            val mContext = adapter.context
            val transformation: ImageTransformation =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    NoTransformation()
                } else {
                    PageManagerWidget(mContext!!)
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

        val transformation: ImageTransformation =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                NoTransformation()
            } else {
                PageManagerWidget(context)
            }
        viewHolder.blurView.c(
            viewHolder.container, transformation
        ).a = 6f
    }
}
