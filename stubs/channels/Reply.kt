package channels

/** Stand-in for the Flutter engine's channel reply (README, Stand-ins): the answer to one message. */
interface Reply {
    fun reply(result: Any?)
}
