package lib.zj.pdfeditor;

/** The edits a page view takes from the reading screen. */
public interface EditablePageView {
    /** Selects the annotation under the point (view pixels), if any. */
    Hit passClickEvent(float x, float y);

    void deselectAnnotation();

    /** Deletes the selected annotation. */
    void deleteSelectedAnnotation();

    boolean copySelection();

    void clearTextSelection();

    boolean markupSelection(Annotation.Type type);

    /** Saves the ink drawn as an annotation. */
    boolean saveDraw();

    void cancelDrawing();

    void releaseResources();

    /** The tool the reading screen has chosen: 1 copies the selected text, -1 marks it up or draws. */
    void setAcceptModeToPageView(int mode);
}
