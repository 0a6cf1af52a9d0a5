package pdf.pdfreader.viewer.editor.free.merge;

import java.io.Serializable;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/**
 * A document chosen for merging: its row, whether it is password protected, the path of its
 * unlocked copy and the password given for it, and the id of the row it was chosen from.
 */
public class MergePdfData implements Serializable {
    private static final long serialVersionUID = 1L;

    private PdfPreviewEntity pdf;
    private boolean encrypted;
    private String copyPath;
    private String password;
    private long id;

    public MergePdfData(PdfPreviewEntity pdf, boolean encrypted, String copyPath, String password, long id) {
        this.pdf = pdf;
        this.encrypted = encrypted;
        this.copyPath = copyPath;
        this.password = password;
        this.id = id;
    }

    public PdfPreviewEntity getPdf() {
        return pdf;
    }

    public PdfPreviewEntity getPdfPreviewEntity() {
        return pdf;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    /** Protected, so the merge needs its password (or an unlocked copy). */
    public boolean getNeedPassword() {
        return encrypted;
    }

    public String getCopyPath() {
        return copyPath;
    }

    public void setCopyPath(String copyPath) {
        this.copyPath = copyPath;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getId() {
        return id;
    }
}
