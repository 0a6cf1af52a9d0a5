package dispatch;

import java.util.ArrayList;

import app.dispatch.Shape;
import app.dispatch.ShapeEditor;
import lib.zj.pdfeditor.ReaderPDFCore;

/**
 * Pushed on a page's ShapeEditor with a new shape (RectShapeTask is the same job). Kind 0 adds the shape to the editor's shapes,
 * and registers a fresh copy of the page's list with ReaderPDFCore, which holds every shape added so far.
 */
public class LineShapeTask implements Runnable {
    public final int kind;
    public final ShapeEditor editor;
    public final Shape shape;

    public LineShapeTask(int kind, ShapeEditor editor, Shape shape) {
        this.kind = kind;
        this.editor = editor;
        this.shape = shape;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        editor.getShapes().add(shape);
        int page = editor.getPageView().getPage();
        ReaderPDFCore.addPageShapeAnnotDataMap(page, new ArrayList<>(editor.getShapes()));
    }
}
