package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import pdf.pdfreader.viewer.editor.free.feature.faq.widget.ActionTextView
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.widget.CommonEmptyView
import ui.action.DeferredAction

/** Binds layout_deferred_action inside a CommonEmptyView: its picture, description and help link. */
class CommonEmptyBinding(
    @JvmField val root: CommonEmptyView,
    @JvmField val image: AppCompatImageView,
    @JvmField val des: AppCompatTextView,
    @JvmField val faq: ActionTextView
) : P1.a_2 {
    override fun e(): View = root

    companion object {
        /** Inflates the empty view's content into [parent] (DeferredAction kind 0 does the lookups). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: CommonEmptyView): CommonEmptyBinding =
            DeferredAction(0, inflater.context, parent).invoke() as CommonEmptyBinding
    }
}
