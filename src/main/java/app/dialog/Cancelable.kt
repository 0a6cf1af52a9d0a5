package app.dialog

/** The two answers of a confirm dialog: go on (prepare) or give up (cancel). */
interface Cancelable {
    fun prepare()

    fun cancel()
}
