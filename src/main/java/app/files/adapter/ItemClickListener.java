package app.files.adapter;

import app.callbacks2.UiTaskRunnable;

import app.ads2.ViewClickListener;

import android.view.View;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditSearchActivity;

public final class ItemClickListener extends ViewClickListener {
    public final PreviewAdapter adapter;
    public final PdfPreviewEntity entity;

    public ItemClickListener(PreviewAdapter previewAdapter, PdfPreviewEntity pdfPreviewEntity) {
        this.adapter = previewAdapter;
        this.entity = pdfPreviewEntity;
    }

    @Override // app.ads2.ViewClickListener
    public final void onViewClick(View view) {
        PreviewAdapter adapter = this.adapter;
        if (adapter.selectedEntity == this.entity) {
            adapter.selectedEntity = null;
            adapter.notifyItemChanged(adapter.entities.indexOf(this.entity));
        } else {
            int selectedI = adapter.entities.indexOf(this.entity);
            int unselectedI = -1;
            if (adapter.selectedEntity != null) {
                unselectedI = adapter.entities.indexOf(adapter.selectedEntity);
            }
            adapter.selectedEntity = this.entity;
            if (unselectedI != -1) {
                adapter.notifyItemChanged(unselectedI);
            }
            adapter.notifyItemChanged(selectedI);
        }
        ReaderEditSearchActivity readerEditSearchActivity = adapter.searchActivity;
        if (readerEditSearchActivity != null) {
            PreviewAdapter resultAdapter = readerEditSearchActivity.resultAdapter;
            if (resultAdapter != null) {
                TextView openButton = readerEditSearchActivity.openButton;
                if (openButton != null) {
                    openButton.setEnabled(resultAdapter.selectedEntity != null);
                }
            }
            View buttonView = readerEditSearchActivity.openButton;
            if (buttonView != null) {
                buttonView.post(new UiTaskRunnable(readerEditSearchActivity, 3));
            }
        }
    }
}
