package event;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/** A reading screen closed on this document. */
public final class PreviewClosedEvent {
    public PdfPreviewEntity entity;
}
