package work

/** The office reader's load job; OfficeReaderActivity keeps a slot for one (loadJob), which nothing fills yet. */
class WorkJob
