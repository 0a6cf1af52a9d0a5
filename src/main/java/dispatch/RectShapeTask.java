package dispatch;

import app.dispatch.Shape;
import app.dispatch.ShapeEditor;

/** Pushed on a page's ShapeEditor with a new rect shape: the same job as LineShapeTask. */
public final class RectShapeTask extends LineShapeTask {
    public RectShapeTask(int kind, ShapeEditor editor, Shape shape) {
        super(kind, editor, shape);
    }
}
