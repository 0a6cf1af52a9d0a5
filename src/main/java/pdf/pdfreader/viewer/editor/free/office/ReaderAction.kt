package pdf.pdfreader.viewer.editor.free.office

/** Action of kind [kind] for the office reader (its scrollAction 0), which nothing starts yet. */
class ReaderAction(val activity: OfficeReaderActivity, val kind: Int)
