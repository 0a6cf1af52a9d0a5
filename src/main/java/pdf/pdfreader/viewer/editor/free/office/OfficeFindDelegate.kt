package pdf.pdfreader.viewer.editor.free.office

/** The reader that the edit hint overlay (ReaderEditOverlay) belongs to while it shows. */
class OfficeFindDelegate(@JvmField val activity: OfficeReaderActivity)
