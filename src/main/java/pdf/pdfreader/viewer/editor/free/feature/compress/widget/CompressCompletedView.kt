package pdf.pdfreader.viewer.editor.free.feature.compress.widget

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.ConvertViewHolder
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The compressed file shown on the compress page: its name, the size before and after, and
 * open / share / compress again / close, each told to [listener].
 */
class CompressCompletedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    companion object {
        /** The index of the level first offered when compressing again (CompressType.MEDIUM). */
        const val DEFAULT_INDEX = 1
    }

    interface Listener {
        fun close()
        fun onShare(context: Context, item: PdfPreviewEntity?)
        fun onOpen(context: Context, item: PdfPreviewEntity?)
        fun onShareRequested()
        fun onActionClick(item: PdfPreviewEntity?)
        fun onCompressionChanged(original: PdfPreviewEntity?, compressed: PdfPreviewEntity?, type: CompressType)
    }

    var listener: Listener? = null
    var compressedEntity: PdfPreviewEntity? = null
    var originalEntity: PdfPreviewEntity? = null
    var compressType: CompressType = CompressType.entries[DEFAULT_INDEX]

    /** The thumbnails slide in from this offset (ReaderTask 1). */
    val thumbnailSize: Float = resources.displayMetrics.density * 48f

    val convertHolder: ConvertViewHolder =
        ConvertViewHolder(LayoutInflater.from(context).inflate(R.layout.view_compress_completed, this, true), this)

    init {
        val root = convertHolder.root
        root.findViewById<TextView>(R.id.compress_completed_open).setOnViewClick {
            // app.animation.ActionDispatcher's kind 0, copied here: the listener opens the compressed file
            val completedView = this
            val listener = completedView.listener
            if (listener != null) {
                val entity = completedView.compressedEntity
                listener.onOpen(context, entity)
            }
        }
        root.findViewById<TextView>(R.id.compress_completed_share).setOnViewClick {
            // copied from app.ui.ActionDispatcher2 kind 7, which stays out of the build
            val completedView = this
            val context = completedView.context
            app.analytics.EventLogger.logEvent(
                context,
                kotlin.collections.i_2.k("", ""),
                kotlin.collections.i_2.k("", "")
            )
            val childListener = completedView.listener
            if (childListener != null) {
                childListener.onShareRequested()
            }
        }
        root.findViewById<TextView>(R.id.compress_completed_again).setOnViewClick {
            // ViewActionHandler4 kind 7, copied; that dispatcher stays out of the build.
            val childListener = listener
            if (childListener != null) {
                childListener.onCompressionChanged(
                    originalEntity,
                    compressedEntity,
                    compressType,
                )
            }
        }
        root.findViewById<TextView>(R.id.compress_completed_close).setOnViewClick {
            // Kind 6 of app.ui.ActionHandler, copied here.
            listener?.close()
        }
        setOnClickListener {
            // ViewActionHandler kind 4, copied; that dispatcher stays out of the build.
            listener?.onActionClick(compressedEntity)
        }
    }

    fun showResult(result: PdfPreviewEntity, original: PdfPreviewEntity, type: CompressType) {
        compressedEntity = result
        originalEntity = original
        compressType = type
        val root = convertHolder.root
        root.findViewById<TextView>(R.id.compress_completed_name).text = result.name
        root.findViewById<TextView>(R.id.compress_completed_size).text =
            Formatter.formatShortFileSize(context, original.size) + " -> " + Formatter.formatShortFileSize(context, result.size)
        convertHolder.bottomView.checkPendingState()
    }

    /** The slide-in of the thumbnails ended (AnimatorCallback 0). */
    fun onAnimationFinished() {
        convertHolder.bottomView.checkPendingState()
    }
}
