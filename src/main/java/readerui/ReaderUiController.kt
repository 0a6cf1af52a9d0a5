package readerui

/** The office reader's ui controller; OfficeReaderActivity keeps a slot for one, which nothing fills yet. */
class ReaderUiController
