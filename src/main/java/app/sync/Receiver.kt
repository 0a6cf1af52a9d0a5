package app.sync

interface Receiver {

    fun e(token: Any?)

    fun f(continuation: C9.b): Any?
}
