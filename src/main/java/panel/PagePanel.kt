package panel

/** The office reader's page panel; OfficeReaderActivity keeps a slot for one (pagePanel), which nothing fills yet. */
class PagePanel
