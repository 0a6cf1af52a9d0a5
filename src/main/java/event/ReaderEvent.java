package event;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/** A document changed on one screen; the lists of the others follow the flag that is set. */
public final class ReaderEvent {
    public PdfPreviewEntity entity;
    public boolean deleted;
    public boolean recentRemoved;
    public boolean renamed;
    public boolean favoriteChanged;
    public boolean recentAdded;
    public boolean dateChanged;
}
