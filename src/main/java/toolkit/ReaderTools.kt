package toolkit

import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/** The office reader's tools slot (getReaderTools); nothing reads more of it than the activity. */
class ReaderTools(val activity: OfficeReaderActivity)
