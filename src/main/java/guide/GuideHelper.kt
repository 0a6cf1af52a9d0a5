package guide

/** The office reader's guide helper; OfficeReaderActivity keeps a slot for one (guideHelper), which nothing fills yet. */
class GuideHelper
