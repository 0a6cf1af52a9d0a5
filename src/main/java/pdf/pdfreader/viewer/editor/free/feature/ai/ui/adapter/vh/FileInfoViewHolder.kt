/*
 * Fills a file row from an AIFileInfo. The name and formatted size come from PdfFileHelper, and
 * the icon comes from a fixed order of checks in which the file type is tested before the path's
 * ending.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh

import adapter.BaseViewHolder
import androidx.viewbinding.ViewBinding
import databinding.FileInfoBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIFileInfo
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

class FileInfoViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {

    override fun bind(position: Int, item: Any) {
        val fileInfo = item as AIFileInfo
        val b = binding as FileInfoBinding


        // name
        b.nameText.text = PdfFileHelper.getFileName(fileInfo.filePath)
        // icon
        b.iconImage.setImageResource(
            if (fileInfo.fileType == 701) {
                R.drawable.ic_file_scan
            }else if(fileInfo.filePath?.endsWith(kotlin.collections.i_2.k("L3N2", "sDLGri9K"), false) == true){
                R.drawable.ai_file_image
            } else {
                R.drawable.ic_file_pdf
            }
        )
        // size
        b.sizeText.text = PdfFileHelper.formatFileSize(context, fileInfo.fileSize)
    }

}
