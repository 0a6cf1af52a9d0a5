package lib.zj.pdfeditor.shape;

/** The kind of a page shape; the shape editor's tool ordinal picks it (0 line, 1 rectangle). */
public enum ShapeType {
    LINE,
    RECT
}
