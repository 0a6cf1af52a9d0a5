package app.util

/** Partial-update payloads for RecyclerView.notifyItemChanged: a payload is named; adapters only test that one is there. */
object Payloads {
    @JvmStatic
    fun of(name: String): Any = name
}
