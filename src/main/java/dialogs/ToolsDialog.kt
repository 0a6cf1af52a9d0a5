package dialogs

/** The office reader's Tools dialog; OfficeReaderActivity keeps a slot for one, which nothing fills yet. */
class ToolsDialog
