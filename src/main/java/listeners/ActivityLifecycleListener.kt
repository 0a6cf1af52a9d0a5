package listeners

/** Maps one value to another (ReaderUtils reads a field of the value it is given). */
interface ActivityLifecycleListener {
    fun apply(input: Any?): Any?
}
