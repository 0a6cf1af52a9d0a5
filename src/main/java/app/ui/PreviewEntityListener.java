package app.ui;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public interface PreviewEntityListener {
    void onOpen(PdfPreviewEntity entity);

    void onMove(PdfPreviewEntity entity, boolean enabled, int position);

    void onShare(PdfPreviewEntity entity);

    void onFavorite(PdfPreviewEntity entity);

    void onCompress(PdfPreviewEntity entity);

    void onRename(PdfPreviewEntity entity);

    void onDelete(PdfPreviewEntity entity);

    void onPrint(PdfPreviewEntity entity);

    void onCopy(PdfPreviewEntity entity);

    void onPin(PdfPreviewEntity entity, boolean enabled);

    void onLock(PdfPreviewEntity entity);

    void onStar(PdfPreviewEntity entity, boolean enabled);

    void onArchive(PdfPreviewEntity entity, boolean enabled);

    void onSelect(PdfPreviewEntity entity, boolean enabled);

    void onDuplicate(PdfPreviewEntity entity);

    void onToggle(PdfPreviewEntity entity, boolean enabled);

    void onMarkRead(PdfPreviewEntity entity);

    void onExport(PdfPreviewEntity entity);

    void onSave(PdfPreviewEntity entity);
}
