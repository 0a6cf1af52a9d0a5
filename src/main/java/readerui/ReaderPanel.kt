package readerui

/** The office reader's panel; OfficeReaderActivity keeps a slot for one, which nothing fills yet. */
class ReaderPanel
