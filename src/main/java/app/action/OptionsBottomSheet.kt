package app.action

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseBottomSheet
import databinding.SheetOptionsBinding
import pdf.pdfreader.viewer.editor.free.R

class OptionsBottomSheet(context: Context) : BaseBottomSheet(context) {
    var resultCallback: ((Boolean) -> Unit)? = null
    
    override fun setupViews() {
        (this.binding!! as SheetOptionsBinding).apply {
            confirmButton.setOnClickListener {
                // kind 0 of the first-commit click dispatcher of this package, copied (that file stays out of the build)
                this@OptionsBottomSheet.dismiss()
                this@OptionsBottomSheet.resultCallback?.invoke(true)
            }
            cancelButton.setOnClickListener {
                // kind 0 of the second click handler of this package, copied (that file stays out of the build)
                this@OptionsBottomSheet.dismiss()
                this@OptionsBottomSheet.resultCallback?.invoke(false)
            }
        }
    }
    
    override fun isFullScreen(): Boolean = false
    
    override fun isDraggable() = false
    
    // Re-inflates the content for the current orientation
    override fun rebuildLayout() {
        beforeRebuild()
        
        (contentView().parent as? ViewGroup)?.apply {
            removeAllViews()
            
            val viewBinding = if (this@OptionsBottomSheet.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                SheetOptionsBinding.bind(layoutInflater.inflate(R.layout.bottomsheet_dialog_options_landscape, this, false))
            } else {
                SheetOptionsBinding.bind(layoutInflater.inflate(R.layout.bottomsheet_dialog_options, this, false))
            }
            
            addView(viewBinding.rootLayout, FrameLayout.LayoutParams(-1, -2))
            
            viewBinding.apply {
                confirmButton.setOnClickListener {
                    // kind 0 of the first-commit click dispatcher of this package, copied (that file stays out of the build)
                    this@OptionsBottomSheet.dismiss()
                    this@OptionsBottomSheet.resultCallback?.invoke(true)
                }
                cancelButton.setOnClickListener {
                    // kind 0 of the second click handler of this package, copied (that file stays out of the build)
                    this@OptionsBottomSheet.dismiss()
                    this@OptionsBottomSheet.resultCallback?.invoke(false)
                }
            }
        }
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SheetOptionsBinding.bind(inflater.inflate(R.layout.bottomsheet_dialog_options_landscape, container, false))
        } else {
            SheetOptionsBinding.bind(inflater.inflate(R.layout.bottomsheet_dialog_options, container, false))
        }
    }
}
