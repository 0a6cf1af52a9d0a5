/*
 * Reacts to the outcome of an edit-mode choice, reaching the activity through the OuterHolder's
 * owner. Both callbacks mark edit mode active, enter edit mode 2 and set the edit source, trigger
 * and origin strings. They then set textEditorMode and call applyTextEditorMode.
 * onEditTextSelected chooses EDIT_TEXT and logs an edit event if the edit tip has not been shown;
 * onEditCancelled chooses NONE and logs nothing.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

public final class TextEditorModeListener implements ReaderPreviewActivity.EditModeListener {

    public final DelayedClickListener.OuterHolder outerHolder;

    public TextEditorModeListener(DelayedClickListener.OuterHolder outerHolder) {
        this.outerHolder = outerHolder;
    }

    @Override
    public final void onEditTextSelected() {
        DelayedClickListener outerClickListener = outerHolder.owner;
        outerClickListener.activity.isEditModeActive = true;
        outerClickListener.activity.enterEditMode(2);

        String editSource = kotlin.collections.i_2.k("LmkIdyhvKHVw", "fNY3S05t");
        ReaderPreviewActivity addTextActionView = outerClickListener.activity;
        // Source, trigger and origin are set before textEditorMode, and applyTextEditorMode is
        // called last, once every field is in place.
        addTextActionView.editSource = editSource;
        String editTrigger = kotlin.collections.i_2.k("ImlVdyVvHHVw", "yrxPns4C");
        addTextActionView.editTrigger = editTrigger;
        String editOrigin = kotlin.collections.i_2.k("ImlVdyVvHHVw", "dGBOo2CN");
        addTextActionView.editOrigin = editOrigin;

        PDFTextEditorMode pdfTextEditorMode = PDFTextEditorMode.EDIT_TEXT;
        ReaderPreviewActivity addTextActionView2 = outerClickListener.activity;
        addTextActionView2.textEditorMode = pdfTextEditorMode;
        ReaderPreviewActivity.applyTextEditorMode(addTextActionView2);

        if (!outerClickListener.activity.hasShownEditTip()) {
            String eventName = kotlin.collections.i_2.k("IW8_ZRhlA2l0", "bbBMGgLH");
            String eventValue = kotlin.collections.i_2.k("Em8iZTF0Jnh0", "onqPnCo8");
            ReaderPreviewActivity.logEditEvent(eventName, eventValue);
        }
    }

    @Override
    public final void onEditCancelled() {
        DelayedClickListener outerClickListener = outerHolder.owner;
        outerClickListener.activity.isEditModeActive = true;
        // Cancelling still enters edit mode 2 and marks it active. Only the NONE editor mode and
        // the absence of logging set it apart from onEditTextSelected.
        outerClickListener.activity.enterEditMode(2);

        String editSource = kotlin.collections.i_2.k("LmkIdyhvKHVw", "tQzQHt5w");
        ReaderPreviewActivity addTextActionView = outerClickListener.activity;
        addTextActionView.editSource = editSource;
        String editTrigger = kotlin.collections.i_2.k("LmkIdyhvKHVw", "LLSXyiLj");
        addTextActionView.editTrigger = editTrigger;
        String editOrigin = kotlin.collections.i_2.k("LmkIdyhvKHVw", "LU5ynvAT");
        addTextActionView.editOrigin = editOrigin;

        PDFTextEditorMode pdfTextEditorMode = PDFTextEditorMode.NONE;
        ReaderPreviewActivity addTextActionView2 = outerClickListener.activity;
        addTextActionView2.textEditorMode = pdfTextEditorMode;
        ReaderPreviewActivity.applyTextEditorMode(addTextActionView2);
    }
}
