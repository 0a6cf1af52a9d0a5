package pdf.pdfreader.viewer.editor.free.feature.ai.db;

/**
 * A document the AI chat was asked about: the local file, its uploaded copy, its type and size,
 * when it was uploaded, and whether its chat shows in the history.
 */
public class AIFileEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String remoteFilePath;
    private String filePath;
    private String fileName;
    private int fileType;
    private int canShowHistory;
    private long fileSize;
    private long uploadTime;
    private int fileCount;
    private String extendedFieldsOne;
    private String extendedFieldsTwo;
    private String extendedFieldsThree;
    private int extendedIntFieldsOne;
    private int extendedIntFieldsTwo;
    private int extendedIntFieldsThree;
    private boolean extendedBooleanFieldsOne;
    private boolean extendedBooleanFieldsTwo;
    private boolean extendedBooleanFieldsThree;

    public AIFileEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRemoteFilePath() {
        return remoteFilePath;
    }

    public void setRemoteFilePath(String remoteFilePath) {
        this.remoteFilePath = remoteFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getCanShowHistory() {
        return canShowHistory;
    }

    public void setCanShowHistory(int canShowHistory) {
        this.canShowHistory = canShowHistory;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public String getExtendedFieldsOne() {
        return extendedFieldsOne;
    }

    public void setExtendedFieldsOne(String extendedFieldsOne) {
        this.extendedFieldsOne = extendedFieldsOne;
    }

    public String getExtendedFieldsTwo() {
        return extendedFieldsTwo;
    }

    public void setExtendedFieldsTwo(String extendedFieldsTwo) {
        this.extendedFieldsTwo = extendedFieldsTwo;
    }

    public String getExtendedFieldsThree() {
        return extendedFieldsThree;
    }

    public void setExtendedFieldsThree(String extendedFieldsThree) {
        this.extendedFieldsThree = extendedFieldsThree;
    }

    public int getExtendedIntFieldsOne() {
        return extendedIntFieldsOne;
    }

    public void setExtendedIntFieldsOne(int extendedIntFieldsOne) {
        this.extendedIntFieldsOne = extendedIntFieldsOne;
    }

    public int getExtendedIntFieldsTwo() {
        return extendedIntFieldsTwo;
    }

    public void setExtendedIntFieldsTwo(int extendedIntFieldsTwo) {
        this.extendedIntFieldsTwo = extendedIntFieldsTwo;
    }

    public int getExtendedIntFieldsThree() {
        return extendedIntFieldsThree;
    }

    public void setExtendedIntFieldsThree(int extendedIntFieldsThree) {
        this.extendedIntFieldsThree = extendedIntFieldsThree;
    }

    public boolean isExtendedBooleanFieldsOne() {
        return extendedBooleanFieldsOne;
    }

    public void setExtendedBooleanFieldsOne(boolean extendedBooleanFieldsOne) {
        this.extendedBooleanFieldsOne = extendedBooleanFieldsOne;
    }

    public boolean isExtendedBooleanFieldsTwo() {
        return extendedBooleanFieldsTwo;
    }

    public void setExtendedBooleanFieldsTwo(boolean extendedBooleanFieldsTwo) {
        this.extendedBooleanFieldsTwo = extendedBooleanFieldsTwo;
    }

    public boolean isExtendedBooleanFieldsThree() {
        return extendedBooleanFieldsThree;
    }

    public void setExtendedBooleanFieldsThree(boolean extendedBooleanFieldsThree) {
        this.extendedBooleanFieldsThree = extendedBooleanFieldsThree;
    }
}
