package readerui

/** The office reader's ui state; OfficeReaderActivity keeps a slot for one, which nothing fills yet. */
class ReaderUiState
