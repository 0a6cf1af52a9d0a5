package dialogs

/** The office reader's Share dialog; OfficeReaderActivity keeps a slot for one, which nothing fills yet. */
class ShareDialog
