package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CompressResultBinding
import app.dialog.BaseDialog4
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The sheet shown over a compressed file: open it, manage or split its pages, or compress the
 * original again at another level. Each button hands the screen's callback the entities it needs.
 */
class CompressResultDialog(
    context: Context,
    val compressedEntity: PdfPreviewEntity?,
    val originalEntity: PdfPreviewEntity?,
) : BaseDialog4<CompressResultBinding>(context) {
    /** Open the compressed file. */
    var onAction: ((PdfPreviewEntity?) -> Any?)? = null
    /** Manage its pages. */
    var onCompressClick: ((PdfPreviewEntity?) -> Any?)? = null
    /** Split it. */
    var onUpgradeClick: ((PdfPreviewEntity?) -> Any?)? = null
    /** Compress the original again: (compressed, original, level). */
    var onRetryClick: ((PdfPreviewEntity?, PdfPreviewEntity?, CompressType) -> Any?)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CompressResultBinding =
        CompressResultBinding.bind(inflater.inflate(R.layout.dialog_compress_result, parent, false))

    override fun bindViews() {
        val b = binding ?: return
        b.openButton.setOnViewClick { onAction?.invoke(compressedEntity) } // copied from app.ui.ActionHandler kind 5, which stays out of the build
        b.pagesButton.setOnViewClick {
            // ActionDispatcher3 kind 8, copied; that dispatcher stays out of the build.
            val dialog = this
            dialog.onCompressClick?.invoke(dialog.compressedEntity)
        }
        b.splitButton.setOnViewClick {
            // CallbackDispatcher2 kind 6, copied; that dispatcher stays out of the build.
            onUpgradeClick?.invoke(compressedEntity)
        }
        b.smallerButton.setOnViewClick {
            // ViewActionHandler2 kind 6, copied; that dispatcher stays out of the build.
            onRetryClick?.invoke(compressedEntity, originalEntity, CompressType.SMALL)
        }
        b.mediumButton.setOnViewClick {
            // copied from app.ui.ActionDispatcher2 kind 6, which stays out of the build
            onRetryClick?.invoke(compressedEntity, originalEntity, CompressType.MEDIUM)
        }
        if (originalEntity == null) (binding as CompressResultBinding?)?.extraView?.visibility = View.GONE
    }
}
