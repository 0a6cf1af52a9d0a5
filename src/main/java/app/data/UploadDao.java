package app.data;

import java.util.List;

import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo;

public interface UploadDao {

    public abstract long insert(RemoteInfo remoteinfo);

    public abstract void deleteById(long l);

    public abstract Integer countById(Long l);

    public abstract List<RemoteInfo> getAll();

    public abstract void updateRange(long l, long l1);

    public abstract long insertUploadInfo(S3FileUploadInfo s3fileuploadinfo);

    public abstract RemoteInfo findByKey(long id, String fileRelativePath, String uploadId);

    public abstract S3FileUploadInfo findUploadInfo(long id, String key);
}
