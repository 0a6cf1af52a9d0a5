package panel

/** The office reader's menu dialog; OfficeReaderActivity keeps a slot for one (readerMenu), which nothing fills yet. */
class ReaderMenuDialog
