package work

/** Handle of the office reader's background work; OfficeReaderActivity keeps a slot for one (workHandle), which nothing fills yet. */
class WorkHandle
