package lib.zj.pdfeditor;

/** What a tap on a page touched. */
public enum Hit {
    Nothing, Widget, Annotation
}
