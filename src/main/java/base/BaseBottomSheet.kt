package base

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dialog.BaseDialog

/**
 * A bottom sheet whose content is the binding from [createBinding], set up by [setupViews]. When
 * the screen turns, [orientation] follows it and [rebuildLayout] re-inflates the content for it.
 */
abstract class BaseBottomSheet(context: Context) : BaseDialog(context) {
    /** The screen's orientation the content was made for (Configuration.ORIENTATION_*). */
    @JvmField
    var orientation = context.resources.configuration.orientation

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun setupViews()

    /** Called before the content is re-inflated for a new orientation. */
    open fun beforeRebuild() {}

    /** Re-inflates the content after the screen turned; by default nothing changes. */
    open fun rebuildLayout() {}

    fun contentView(): View = contentView

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        createBinding(inflater, container)

    override fun bindViews() {
        setupViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            rebuildLayout()
        }
    }
}
