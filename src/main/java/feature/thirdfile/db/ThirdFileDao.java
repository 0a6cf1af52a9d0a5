package feature.thirdfile.db;

import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity;

/** The stored records of files that other apps handed over, keyed by their uri. */
public interface ThirdFileDao {
    long insert(ThirdFileEntity entity);

    int deleteById(String id);

    ThirdFileEntity findByUri(String uri);
}
