package config

/**
 * The sources that analytics events are logged under, kept by key; [get] gives the source stored
 * under a key, or null when none is.
 */
object EventSourceStore {
    private val sources = HashMap<String, String>()

    @JvmStatic
    fun get(key: String): String? = sources[key]
}
