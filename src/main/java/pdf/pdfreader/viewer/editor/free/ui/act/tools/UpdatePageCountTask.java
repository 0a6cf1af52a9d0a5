/*
 * Completes the selection of one PDF in PDFChooseActivity after its core has been opened. It
 * counts the pages, stores the count on the entity and adds the entity to the adapter's selected
 * map. It then undoes that selection if the activity reports that the limit is exceeded. Each path
 * destroys the core and refreshes the single row at position with a non-null payload, so the
 * adapter can rebind that row partially.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools;

import app.folderlist.PdfPreviewAdapter;

import java.util.Map;

import lib.zj.pdfeditor.ReaderPDFCore;


import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

import app.ads2.ToastHelper;

public final class UpdatePageCountTask implements Runnable {
    public final PDFChooseActivity activity;
    public final ReaderPDFCore core;
    public final PdfPreviewEntity entity;
    public final PdfPreviewAdapter adapter;
    public final int position;

    public UpdatePageCountTask(PDFChooseActivity activity, ReaderPDFCore core, PdfPreviewEntity entity, PdfPreviewAdapter adapter, int position) {
        this.activity = activity;
        this.core = core;
        this.entity = entity;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        PDFChooseActivity activity = this.activity;
        ReaderPDFCore core = this.core;
        PdfPreviewEntity entity = this.entity;
        PdfPreviewAdapter adapter = this.adapter;
        int position = this.position;

        try {
            activity.dismissLoadingDialog();
            int countPages = core.countPages();
            // A count of zero or less is treated as a failure: the exception sends control to the
            // catch block, which shows the error toast.
            if (countPages <= 0) {
                String message = kotlin.collections.i_2.k("EmFZbDBkTHIEcRBpImUYZTp0Lg==", "nkkWmIMm");
                throw new IllegalArgumentException(message.toString());
            }

            core.onDestroy();
            entity.setCountPage(countPages);
            adapter.selectedIds.put(entity.getId(), entity);
            // The entity is put into the map before the limit check; on the over-limit path it is
            // removed again and the selected count is not updated.
            boolean exceeded = activity.isOverLimit();
            Map selectedIds = adapter.selectedIds;
            // Deselect again when the selection limit is exceeded
            if (exceeded) {
                selectedIds.remove(Long.valueOf(entity.getId()));
                adapter.notifyItemChanged(position, java.util.Collections.singletonList(""));
                return;
            }

            activity.updateSelectedCount(selectedIds.size());
            adapter.notifyItemChanged(position, java.util.Collections.singletonList(""));
        } catch (Exception e) {
            core.onDestroy();
            // The toast text depends on isAiMode; afterwards the count and row are still refreshed
            // from the map as it stands.
            if (activity.isAiMode) {
                ToastHelper.showToastAtOffset(activity, activity.getString(2131952497), true, null, -1);
            } else {
                ToastHelper.showToastAtOffset(activity, activity.getString(2131953301), true, null, -1);
            }

            e.printStackTrace();
            activity.updateSelectedCount(adapter.selectedIds.size());
            adapter.notifyItemChanged(position, java.util.Collections.singletonList(""));
        }

    }

}
