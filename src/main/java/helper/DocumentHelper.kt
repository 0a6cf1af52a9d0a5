package helper

/** The office reader's document helper; OfficeReaderActivity keeps a slot for one (documentHelper), which nothing fills yet. */
class DocumentHelper
