package writer

/** The state of a writer: the element being written, null before the first. */
class WriterState {
    @JvmField
    var current: Any? = null
}
