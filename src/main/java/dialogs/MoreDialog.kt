package dialogs

/** The office reader's More dialog; OfficeReaderActivity keeps a slot for one, which nothing fills yet. */
class MoreDialog
