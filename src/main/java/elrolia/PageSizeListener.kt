/*
 * Handles a page-size pick from the adapter by storing the size on the owner and the adapter,
 * starting PageAdjustTask mode 1 on the main executor and redrawing the list.
 */
package elrolia

import app.pagemanager.adapter.PageSizeTextDelegate
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import app.binding.SettingsBinding

class PageSizeListener(private val owner: ColorPickerFragment, private val adapter: PageSizeTextDelegate) :
    Function2<Int, PageSize, Unit> {

    override fun invoke(uid: Int, ps: PageSize) {
        // Picks are dropped while optionsView is disabled; PageAdjustTask mode 0 re-enables it.
        if (!(owner.binding!! as SettingsBinding).optionsView.isEnabled) return
        owner.pageSize = ps
        adapter.selectedSize =owner.pageSize
        AppExecutors.get().main.execute(PageAdjustTask(owner, 1))
        adapter.notifyDataSetChanged()
    }
}
