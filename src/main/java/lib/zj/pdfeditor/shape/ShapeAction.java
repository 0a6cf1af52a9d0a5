package lib.zj.pdfeditor.shape;

/** What was done to a page shape, as recorded by the shape editor for undo (ShapeActionInfo.action). */
public enum ShapeAction {
    Add
}
