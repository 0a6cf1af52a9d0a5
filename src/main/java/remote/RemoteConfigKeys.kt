package remote

/** Names of the remote configuration values the program reads. */
object RemoteConfigKeys {
    /** How many times a translate task's result is asked for before giving up. */
    const val TRANSLATE_QUERY_MAX_TIMES = "translate_query_max_times"
}
