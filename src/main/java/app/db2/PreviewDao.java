package app.db2;

import java.util.List;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/**
 * Data access for preview rows. Update and delete return the count of affected rows, which
 * syncPreviewState uses to detect a missing row.
 */
public interface PreviewDao {
    long insertPreview(PdfPreviewEntity preview);

    List<PdfPreviewEntity> getAllPreviews();

    List<PdfPreviewEntity> getByName(String name);

    void replaceAll(List<PdfPreviewEntity> previews);

    PdfPreviewEntity getByPath(String path);

    PdfPreviewEntity getByUri(String uri);

    int deletePreview(PdfPreviewEntity preview);

    PdfPreviewEntity getByNameAndDirectory(String name, String dir);

    int updatePreview(PdfPreviewEntity pdf);

    List<PdfPreviewEntity> getByDirectory(String directory);

    PdfPreviewEntity getByContentUri(String contentUri);

    List<PdfPreviewEntity> getDeletedPreviews();

    List<PdfPreviewEntity> getModifiedSince(long thresholdDate);

    /**
     * The stored rows in the recycle bin ({@code deleted}) or out of it, the most recently updated
     * first (the edit chooser lists the files out of it).
     */
    default List<PdfPreviewEntity> getAllOrderByUpdateTimeDesc(boolean deleted) {
        List<PdfPreviewEntity> rows = new java.util.ArrayList<>();
        List<PdfPreviewEntity> all = getAllPreviews();
        if (all != null) {
            for (PdfPreviewEntity entity : all) {
                if ((entity.getDeleted() != 0) == deleted) rows.add(entity);
            }
        }
        rows.sort((a, b) -> Long.compare(b.getUpdateAt(), a.getUpdateAt()));
        return rows;
    }

    /** The first stored row whose type label (otherStrOne) is {@code type}, or null (createDefaultFiles asks per type). */
    default PdfPreviewEntity findByType(String type) {
        List<PdfPreviewEntity> all = getAllPreviews();
        if (all != null) {
            for (PdfPreviewEntity entity : all) {
                if (type != null && type.equals(entity.getOtherStrOne())) {
                    return entity;
                }
            }
        }
        return null;
    }
}
