package session

/** The office reader's session; OfficeReaderActivity keeps a slot for one (readerSession), which nothing fills yet. */
class ReaderSession
