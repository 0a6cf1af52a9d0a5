package recent

/** The office reader's recent-file store; OfficeReaderActivity keeps a slot for one (recentFileStore), which nothing fills yet. */
class RecentFileStore
