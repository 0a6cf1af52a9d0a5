/*
 * Runs one of several click behaviours, chosen by the action code given at construction. primary
 * and secondary carry the objects that branch needs and are cast to the expected types on each
 * click, so a wrong pairing only fails, with a ClassCastException, when the view is clicked. The
 * branches cover preview tab selection, single selection in the file list, auto-crop toggling,
 * saving debug host and port values, a short toast, favourite clicks in the PDF list, and image
 * removal. Codes 0 to 5 have their own branches, and every other code falls to the image-removal
 * branch.
 */
package app.async

import app.adapters.ConfirmImageAdapter
import analytics.AiFilterEvents
import app.binding.PreviewContainer
import app.binding.SettingsDialogBinding
import app.files.adapter.FileListAdapter
import app.folderlist.PdfListAdapter
import android.content.Context
import android.view.View
import android.widget.Toast
import app.binding.CropPanelBinding
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugFragment
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugSettingsFragment2
import app.ads2.AppPrefs
import app.ads2.ToastHelper
import widget.TimeWidgetUpdater

class ClickActionListener(val action: Int, val primary: Any, val secondary: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val action = action
        val primary = primary
        val secondary = secondary
        when (action) {
            0 -> {
                val binding = primary as PreviewContainer
                val tabView = secondary as PreviewTestY2MainTabView
                // An already selected tab reports a reselection and any other tab a selection;
                // when the tab view has no listener, nothing happens.
                if (binding.tabView.isSelected) {
                    tabView.listener?.onTabReselected()
                } else {
                    tabView.listener?.onTabSelected()
                }
            }
            1 -> {
                val holder = primary as FileListAdapter.FileViewHolder
                // A holder that is not bound reports a negative position, and a stale one can
                // point past the end of items; both cases become null and the click is ignored.
                // For example, with 3 items a position of 3 is dropped.
                val adapterPosition = holder.adapterPosition
                var position: Number? = adapterPosition
                if (adapterPosition < 0 || adapterPosition >= (secondary as FileListAdapter).items.size) {
                    position = null
                }
                position?.toInt()?.let { index ->
                    (secondary as FileListAdapter).run {
                        // The item is cast to PdfPreviewEntity, and a null result leaves the run
                        // block early, so no listener is called.
                        val item = items.getOrNull(index) as PdfPreviewEntity? ?: return@run
                        // Tapping the selected entity clears the selection. Tapping another one
                        // moves it, and both rows are redrawn: with row 2 selected, a tap on row 5
                        // refreshes rows 2 and 5.
                        if (selectedEntity == item) {
                            selectedEntity = null
                            notifyItemChanged(items.indexOf(item))
                        } else {
                            // prevPos stays -1 when nothing was selected or the old entity is no
                            // longer in items, so only the new row is refreshed.
                            val prevPos = selectedEntity?.let { items.indexOf(it) } ?: -1
                            selectedEntity = item
                            if (prevPos != -1) {
                                notifyItemChanged(prevPos)
                            }
                            notifyItemChanged(items.indexOf(selectedEntity))
                        }
                        // onItemAction gets 1 while an entity is selected and 0 after deselection,
                        // and it is called before onEntityClick, which receives null in the
                        // deselect case.
                        val actionType = if (selectedEntity != null) 1 else 0
                        listener.onItemAction(actionType)
                        listener.onEntityClick(selectedEntity)
                    }
                }
            }
            2 -> {
                val activity = primary as ImageAdjustActivity
                activity.dismissTip()
                val imageViewModel = activity.imageViewModel
                var index = -1
                // Flipping auto-crop also resets the manual-crop and auto-crop-area flags. With no
                // current adjustment, index stays -1.
                imageViewModel.getCurrentAdjust()?.let {
                    it.isApplyAutoCrop = !it.isApplyAutoCrop
                    it.isUserManualCrop = false
                    it.isGetAutoCropArea = false
                    index = imageViewModel.currentIndex
                }

                // The hint and page refresh run only when an adjustment was toggled.
                if (index >= 0) {
                    activity.updateHint(secondary as CropPanelBinding)
                    activity.refreshPage(index, ImageAdjustPayload.CROP_STATE)
                }

                // Logs whether auto-crop is now on; this is false when there is no current
                // adjustment.
                AiFilterEvents.logFunction(activity.imageViewModel.getCurrentAdjust()?.isApplyAutoCrop == true, activity.fileSuffix, "", "")

            }
            3 -> {
                val fragment = primary as DebugSettingsFragment2
                val context = secondary as Context
                try {
                    // Both fields are parsed before anything is written, so empty or non-numeric
                    // text, or a null binding, throws into the catch block and leaves both stored
                    // values and the toast untouched.
                    val host = (fragment.binding!! as SettingsDialogBinding).hostInput.text.toString().toInt()
                    val portText = (fragment.binding!! as SettingsDialogBinding).portInput.text.toString().toInt()
                    val prefs = AppPrefs.prefs
                    prefs.edit()
                        .putInt(kotlin.collections.i_2.k("B2UTdVNfXG9DXwFpXGlFaDRkN3IVYTRlOV9fbzBpKWkAYQVpW25taFh1cg==",
                            "Licq42jn"), host)
                        .apply()

                    prefs.edit()
                        .putInt(kotlin.collections.i_2.k("MGVSdTJfAm8VXwNpPmkGaDFkanIHYQNlH18JbyRpJGk3YURpOm4zbQhuEHRl",
                            "Er3VmgPB"), portText)
                        .apply()

                    // The widget update uses the clicked view's context, not the context passed as
                    // secondary.
                    TimeWidgetUpdater.update(view.context)

                    Toast.makeText(context, kotlin.collections.i_2.k("sK7T5-Wuvojk5dmf", "la0QyQJ6"),
                        Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                }
            }
            4 -> {
                // Roles are swapped in this branch: secondary is the fragment and primary is the
                // Context.
                val fragment = secondary as DebugFragment

                // Fragment.getString needs the fragment to be attached, or it throws
                // IllegalStateException.
                val text = fragment.getString(2131953227)

                ToastHelper.showShortToast(primary as Context, text)
            }
            5 -> {
                val holder = primary as PdfListAdapter.PdfItemViewHolder
                val adapterPosition = holder.adapterPosition
                var position: Number? = null
                // Checks the bound range against itemCount, not items.size as in code 1; only the
                // index is passed on.
                if (adapterPosition >= 0 && adapterPosition < (secondary as PdfListAdapter).itemCount) {
                    position = adapterPosition
                }
                position?.toInt()?.let { index ->
                    (secondary as PdfListAdapter).run {
                        listener.onFavoriteClick(index)
                    }
                }
            }
            else -> {
                val adapter = primary as ConfirmImageAdapter
                val hasHeader = adapter.hasHeader
                val holder = secondary as ConfirmImageAdapter.ImageViewHolder
                val listener = adapter.listener
                // With a header, adapter positions are one ahead of the data, so holder position 3
                // removes item 2.
                if (hasHeader) {
                    listener.onItemRemoved(holder.bindingAdapterPosition - 1)
                } else {
                    listener.onItemRemoved(holder.bindingAdapterPosition)
                }
            }
        }
    }
}
