package pdf.pdfreader.viewer.editor.free.office

/** The office reader's helper slot (getReaderHelper); nothing reads more of it than the activity. */
class ReaderHelper(val activity: OfficeReaderActivity)
