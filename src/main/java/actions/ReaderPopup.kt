package actions

/** The office reader's popup; OfficeReaderActivity keeps a slot for one (readerPopup), which nothing fills yet. */
class ReaderPopup
