package pdf.pdfreader.viewer.editor.free.feature.translate.db;

import java.io.Serializable;

/**
 * A file uploaded for translation: the local file (path, its cached copy and its time) and where
 * the upload went (unique name, upload url, bucket, package, region and the other fields the
 * upload answer gives).
 */
public class S3FileUploadInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String path;
    private String cachePath;
    private String uniqueName;
    private String uploadUrl;
    private String buck;
    private String pack;
    private String area;
    private String add;
    private String oth;
    private long originLastModified;
    private String extendedFieldsOne;
    private String extendedFieldsTwo;
    private String extendedFieldsThree;
    private int extendedIntFieldsOne;
    private int extendedIntFieldsTwo;
    private int extendedIntFieldsThree;
    private boolean extendedBooleanFieldsOne;
    private boolean extendedBooleanFieldsTwo;
    private boolean extendedBooleanFieldsThree;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getBuck() {
        return buck;
    }

    public void setBuck(String buck) {
        this.buck = buck;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getOth() {
        return oth;
    }

    public void setOth(String oth) {
        this.oth = oth;
    }

    public long getOriginLastModified() {
        return originLastModified;
    }

    public void setOriginLastModified(long originLastModified) {
        this.originLastModified = originLastModified;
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
