package app.thumbs

import pdf.pdfreader.viewer.editor.free.R

/**
 * The request size of ThumbAdapter2's page thumbnails: kind 0 gives the width, any other kind the
 * height (the adapter swaps the two in compact mode).
 */
class ThumbSizeProvider(private val adapter: ThumbAdapter2, private val kind: Int) : () -> Int {
    override fun invoke(): Int =
        adapter.context.resources.getDimensionPixelSize(if (kind == 0) R.dimen.thumbnail_width else R.dimen.thumbnail_height)
}
