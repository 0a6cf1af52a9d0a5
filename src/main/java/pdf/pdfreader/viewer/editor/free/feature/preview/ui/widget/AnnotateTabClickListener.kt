/*
 * Relays one expandable tab's clicks to the owning sub-tab view's item listener, passing this
 * tab's position and, for tab clicks, its selection state.
 */
package pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget

class AnnotateTabClickListener(
    private val v: PreviewAnnotateSubTabView,
    private val sub: AnnotateTabExpandView,
    private val position: Int,
) : AnnotateTabExpandView.OnTabActionListener {
    override fun onTabClick() {
        v.onItemClickListener?.onItemClick(position, sub.isSelected)
    }

    override fun onToolClick() {
        v.onItemClickListener?.onItemToolClick(position)
    }
}
