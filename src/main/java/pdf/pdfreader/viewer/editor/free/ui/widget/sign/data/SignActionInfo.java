package pdf.pdfreader.viewer.editor.free.ui.widget.sign.data;

import app.gesture.StampAnnotation;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;

/**
 * One signature step for undo and redo: the step, the stamp it works on, the signature's pen moves,
 * and the page, screen place and scale it was made at. A copy has its own pen moves and place, so
 * a later change of the copy leaves the recorded step as it was; the stamp is the same one.
 */
public final class SignActionInfo {
    private SignAction action;
    private StampAnnotation stampAnnotData;
    private SignPathActionInfo signPathActionInfo;
    private int pdfPageIndex;
    private int[] pageViewInt;
    private float scale = 1.0f;

    public SignActionInfo(SignActionInfo other) {
        this.action = other.action;
        this.stampAnnotData = other.stampAnnotData;
        this.signPathActionInfo = other.signPathActionInfo == null ? null : other.signPathActionInfo.clone();
        this.pdfPageIndex = other.pdfPageIndex;
        this.pageViewInt = other.pageViewInt == null ? null : other.pageViewInt.clone();
        this.scale = other.scale;
    }

    public SignAction getAction() {
        return action;
    }

    public void setAction(SignAction action) {
        this.action = action;
    }

    public StampAnnotation getStampAnnotData() {
        return stampAnnotData;
    }

    public SignPathActionInfo getSignPathActionInfo() {
        return signPathActionInfo;
    }

    public void setSignPathActionInfo(SignPathActionInfo signPathActionInfo) {
        this.signPathActionInfo = signPathActionInfo;
    }

    public int getPdfPageIndex() {
        return pdfPageIndex;
    }

    public int[] getPageViewInt() {
        return pageViewInt;
    }

    public void setPageViewInt(int[] pageViewInt) {
        this.pageViewInt = pageViewInt;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
