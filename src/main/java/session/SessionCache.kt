package session

/** The one session's cached entry, its handler and callback; dropped on reset. */
class SessionCache {
    @JvmField
    var entry: Any? = null

    @JvmField
    var handler: Any? = null

    @JvmField
    var callback: Any? = null

    companion object {
        @JvmField
        var instance: SessionCache? = null

        @JvmStatic
        fun getInstance(): SessionCache = instance ?: SessionCache().also { instance = it }
    }
}
