package callback

/** An action run later, which gives back a result. */
fun interface ActionCallback<T> {
    fun invoke(): T
}
