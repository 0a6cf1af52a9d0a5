package pdf.pdfreader.viewer.editor.free.office

/** Task of kind [kind] for the office reader (its showTask 0 and hideTask 1), which nothing posts yet. */
class ReaderTask(val activity: OfficeReaderActivity, val kind: Int)
