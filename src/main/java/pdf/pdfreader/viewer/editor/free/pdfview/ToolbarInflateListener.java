package pdf.pdfreader.viewer.editor.free.pdfview;

import android.view.View;
import android.view.ViewStub;

import common.SingleClickListener;

import pdf.pdfreader.viewer.editor.free.R;

public final class ToolbarInflateListener implements ViewStub.OnInflateListener {
    private final ReaderPreviewActivity activity;

    public ToolbarInflateListener(ReaderPreviewActivity readerPreviewActivity) {
        this.activity = readerPreviewActivity;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        activity.editToolbarView = view;
        activity.editTextItem = view.findViewById(R.id.item_edit_text);
        activity.editVaItem = view.findViewById(R.id.item_edit_va);
        activity.editHvItem = view.findViewById(R.id.item_edit_hv);
        activity.backPreButton = view.findViewById(R.id.btn_back_pre);

        if (activity.editTextItem != null) {
            activity.editTextItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        activity.setTextEditorMode(PDFTextEditorMode.NONE, true);
                    } else {
                        ReaderPreviewActivity.enterTextEditorMode(activity, PDFTextEditorMode.EDIT_TEXT);
                    }
                }
            });
        }
        if (activity.editVaItem != null) {
            activity.editVaItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        activity.setTextEditorMode(PDFTextEditorMode.NONE, true);
                    } else {
                        ReaderPreviewActivity.startEditVa(activity);
                    }
                }
            });
        }
        if (activity.editHvItem != null) {
            activity.editHvItem.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    ReaderPreviewActivity.startEditHv(activity);
                }
            });
        }
    }
}
