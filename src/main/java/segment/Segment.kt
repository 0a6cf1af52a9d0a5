package segment

/** One segment of a segmented list. */
open class Segment
