package lib.zj.pdfeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.ArrayList;

/** A page of a document open in a ReaderPDFCore, with its annotations and text edits. */
public class PDFPageView extends PageView implements EditablePageView {
    public final ReaderPDFCore core;
    public final FilePicker.Support filePickerSupport;
    private Annotation[] annotations;
    private int selectedAnnotationIndex = -1;
    /** 1 while the reading screen copies text, -1 otherwise. */
    public int acceptMode = -1;

    public PDFPageView(Context context, FilePicker.Support filePickerSupport, ReaderPDFCore core) {
        super(context);
        this.filePickerSupport = filePickerSupport;
        this.core = core;
    }

    @Override
    protected void drawPage(Bitmap bitmap, int width, int height) {
        core.drawPage(bitmap, pageNumber, width, height, 0, 0, width, height, new ReaderPDFCore.Cookie());
    }

    @Override
    protected TextChar[][] getText() {
        return core.textLines(pageNumber);
    }

    @Override
    public void setPage(int page, android.graphics.PointF size) {
        if (page != pageNumber) {
            annotations = null;
            selectedAnnotationIndex = -1;
        }
        super.setPage(page, size);
    }

    private Annotation[] annotations() {
        if (annotations == null) {
            annotations = core.getAnnotations(pageNumber);
        }
        return annotations;
    }

    public int getSelectedAnnotationIndex() {
        return selectedAnnotationIndex;
    }

    @Override
    public Hit passClickEvent(float x, float y) {
        android.graphics.PointF point = toPage(x, y);
        Annotation[] list = annotations();
        // The last one drawn lies on top.
        for (int i = list.length - 1; i >= 0; i--) {
            if (list[i].type != Annotation.Type.WIDGET && list[i].contains(point.x, point.y)) {
                selectedAnnotationIndex = i;
                return Hit.Annotation;
            }
        }
        selectedAnnotationIndex = -1;
        return Hit.Nothing;
    }

    @Override
    public void deselectAnnotation() {
        selectedAnnotationIndex = -1;
    }

    @Override
    public void deleteSelectedAnnotation() {
        if (selectedAnnotationIndex >= 0 && core.deleteAnnotation(pageNumber, selectedAnnotationIndex)) {
            changed();
        }
        selectedAnnotationIndex = -1;
    }

    @Override
    public boolean copySelection() {
        String text = getSelectText();
        if (text.isEmpty()) {
            return false;
        }
        copyToClipboard(this, text);
        clearTextSelection();
        return true;
    }

    /** The colour a markup of the type is drawn in. */
    public static int markupColor(Annotation.Type type) {
        app.settings.AnnotationSettings settings = app.settings.AnnotationSettings.AnnotationSettingsHolder.instance;
        switch (type) {
            case HIGHLIGHT:
                return settings.highlightColor;
            case UNDERLINE:
                return settings.underlineColor;
            default:
                return settings.strikeoutColor;
        }
    }

    @Override
    public boolean markupSelection(Annotation.Type type) {
        ArrayList<RectF> boxes = getSelectionBoxes();
        if (boxes.isEmpty()) {
            return false;
        }
        boolean done = core.addMarkupAnnotation(pageNumber, boxes.toArray(new RectF[0]), type,
                markupColor(type), type == Annotation.Type.HIGHLIGHT ? 128 : 255);
        clearTextSelection();
        if (done) {
            changed();
        }
        return done;
    }

    /** Saves each stroke of the page as ink in its colour and width. */
    @Override
    public boolean saveDraw() {
        java.util.List<model.InkPath> paths = draw.InkHistory.readPaths(pageNumber);
        if (paths.isEmpty()) {
            return false;
        }
        boolean done = true;
        for (model.InkPath path : paths) {
            done &= core.addInkAnnotation(pageNumber,
                    new android.graphics.PointF[][]{path.points.toArray(new android.graphics.PointF[0])}, path.color, path.width);
        }
        cancelDrawing();
        if (done) {
            changed();
        }
        return done;
    }

    private void changed() {
        annotations = null;
        update();
        if (getParent() instanceof PDFReaderView) {
            ((PDFReaderView) getParent()).onPageOperated(pageNumber);
        }
    }

    @Override
    public void setAcceptModeToPageView(int mode) {
        acceptMode = mode;
    }

    @Override
    public void releaseResources() {
        clearTextSelection();
        cancelDrawing();
    }

    /** View pixels per page unit: the scale the shape editor divides touch points by. */
    public float getEditorPageScale() {
        return 1f / pointsPerPixel();
    }

    /** The same scale under the name PageTouchHandler reads (editorScale). */
    public float getEditorScale() {
        return getEditorPageScale();
    }

    /** The page's width in view pixels. */
    public int getContainerWidth() {
        return getWidth();
    }

    /** The page's height in view pixels. */
    public int getContainerHeight() {
        return getHeight();
    }
}
