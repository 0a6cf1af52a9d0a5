package viewbinding

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageAdjustHeaderBinding
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView

/** A page of the adjust pager in filter mode: its header, the crop view and the AI progress. */
class ItemImageAdjustFilterBinding(
    val root: ConstraintLayout,
    val headerLayout: ImageAdjustHeaderBinding,
    val cropImageView: CropImageView2,
    val progressBar: ImageProgressView
)
