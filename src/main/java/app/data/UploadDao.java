/*
 * Declares the data-access operations for RemoteInfo and S3FileUploadInfo records: inserts that
 * return a long, deletion and counting by id, listing, an operation over a two-id range, and keyed
 * lookups of single records.
 */
package app.data;

import java.util.List;

import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo;

public interface UploadDao {

    public abstract long insert(RemoteInfo remoteinfo);

    public abstract void deleteById(long id);

    public abstract Integer countById(Long id);

    public abstract List<RemoteInfo> getAll();

    public abstract void updateRange(long fromId, long toId);

    public abstract long insertUploadInfo(S3FileUploadInfo s3fileuploadinfo);

    public abstract RemoteInfo findByKey(long id, String fileRelativePath, String uploadId);

    public abstract S3FileUploadInfo findUploadInfo(long id, String key);
}
