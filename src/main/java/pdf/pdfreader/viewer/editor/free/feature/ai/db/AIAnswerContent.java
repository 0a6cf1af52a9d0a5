package pdf.pdfreader.viewer.editor.free.feature.ai.db;

/**
 * A part of an AI chat answer: the text (and its rendered span), its kind and content type, how
 * much of it has been typed out, an image's size, and whether it is locked or was refused.
 */
public class AIAnswerContent implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long chatId;
    private long fileId;
    private String content;
    private int type;
    private int endIndex;
    private int contentType;
    private int imgWidth;
    private int imgHeight;
    private boolean lock;
    private boolean illegal;
    private transient CharSequence spanStr;
    private String extendedFieldsOne;
    private String extendedFieldsTwo;
    private String extendedFieldsThree;
    private int extendedIntFieldsOne;
    private int extendedIntFieldsTwo;
    private int extendedIntFieldsThree;
    private boolean extendedBooleanFieldsOne;
    private boolean extendedBooleanFieldsTwo;
    private boolean extendedBooleanFieldsThree;

    public AIAnswerContent() {
    }

    /** An answer part: its chat and file, its text, its kind, how much of it shows, its content type and its handler. */
    public AIAnswerContent(long chatId, long fileId, String content, int type, int endIndex, int contentType, String extendedFieldsOne) {
        this.chatId = chatId;
        this.fileId = fileId;
        this.content = content;
        this.type = type;
        this.endIndex = endIndex;
        this.contentType = contentType;
        this.extendedFieldsOne = extendedFieldsOne;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isIllegal() {
        return illegal;
    }

    public void setIllegal(boolean illegal) {
        this.illegal = illegal;
    }

    public CharSequence getSpanStr() {
        return spanStr;
    }

    public void setSpanStr(CharSequence spanStr) {
        this.spanStr = spanStr;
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
