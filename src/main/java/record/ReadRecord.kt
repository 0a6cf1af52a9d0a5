package record

/** Where reading of a document stopped: the last page read (1-based). */
class ReadRecord(var lastPage: Int)
