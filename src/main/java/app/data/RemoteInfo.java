package app.data;

import java.io.Serializable;

/**
 * A translated file in the translate history (the second table of TranslateDataBase): the uploaded
 * file (as in S3FileUploadInfo), its original name and time, the languages, the mode, the remote
 * task id and its page count. The fields stand in the order of the table's columns.
 */
public class RemoteInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String path;
    public String cachePath;
    public String originName;
    public String uniqueName;
    public String uploadUrl;
    public String buck;
    public String pack;
    public String area;
    public String add;
    public String oth;
    public int needInsert;
    public int translateMode;
    public String sourceLanguage;
    public String targetLanguage;
    public long originLastModified;
    public long createTime;
    public String remoteId;
    public String language;
    public String extendedFieldsOne;
    public String extendedFieldsTwo;
    public String extendedFieldsThree;
    public int pageCount;
    public int extendedIntFieldsOne;
    public int extendedIntFieldsTwo;
    public boolean extendedBooleanFieldsOne;
    public boolean extendedBooleanFieldsTwo;
    public boolean extendedBooleanFieldsThree;
}
